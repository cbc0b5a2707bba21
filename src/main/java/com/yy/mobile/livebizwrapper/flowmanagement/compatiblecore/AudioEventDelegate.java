/*
 * Bridges media-layer audio events from the global RxBus to their consumers. The constructor
 * subscribes to five event classes. Channel audio state is observed on the main thread and
 * recorded into the join-channel statistic sampling. Speaker info, render volume and capture
 * volume events are re-posted unchanged on LiveRoomRxBus. Mic state is wrapped in
 * IMediaClient_onMicStateInfoNotify_EventArgs and posted back onto RxBus. The subscriptions are
 * never disposed, so each new instance adds another full set of forwarders, and every event would
 * then be delivered once per instance.
 */
package com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.duowan.mobile.basemedia.api.statistic.JoinChannelEventSampling;
import com.duowan.mobile.livebasebiz.events.IMediaClient_onMicStateInfoNotify_EventArgs;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.RxBus;
import com.yy.mobile.sdkwrapper.yylive.media.event.AudioCaptureVolumeEventArgs;
import com.yy.mobile.sdkwrapper.yylive.media.event.AudioRenderVolumeInfoEventArgs;
import com.yy.mobile.sdkwrapper.yylive.media.event.AudioSpeakerInfoEventArgs;
import com.yy.mobile.sdkwrapper.yylive.media.event.ChannelAudioStateInfoEventArgs;
import com.yy.mobile.sdkwrapper.yylive.media.event.MicStateInfoEventArgs;
import com.yy.mobile.statistic.StatisticService;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * @Description: 音频事件相关监听分发代理
 */
public class AudioEventDelegate implements EventCompat {

    private static final String TAG = "AudioEventDelegate";

    /**
     * Left empty; the constructor calls it, but all subscribing is done directly in the
     * constructor body.
     */
    @Override
    public void onEventBind() {

    }

    @Override
    public void onEventUnBind() {

    }

    /**
     * CheckResult is suppressed because the Disposables from subscribe are discarded, which leaves
     * no way to unsubscribe from this class.
     */
    @SuppressLint("CheckResult")
    public AudioEventDelegate() {
        onEventBind();
        //频道音频状态监听
        RxBus.getDefault().register(ChannelAudioStateInfoEventArgs.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ChannelAudioStateInfoEventArgs>() {
                    @Override
                    public void accept(@NonNull ChannelAudioStateInfoEventArgs channelAudioStateInfo) throws Exception {
                        MLog.info(TAG, "[MediaCore Response] => [onChannelAudioStateNotify] channelAudioStateInfo.state = " + channelAudioStateInfo.state);
                        // The state is stored as a string under the AudioStateNotify key, and it
                        // is recorded before checkEnd runs, so that check already includes it.
                        StatisticService.instance().get(JoinChannelEventSampling.class).addEvent("AudioStateNotify", channelAudioStateInfo.state + "");
                        StatisticService.instance().get(JoinChannelEventSampling.class).checkEnd();
                    }
                }, RxUtils.errorConsumer(TAG, "ChannelAudioStateInfoEventArgs error"));

        //讲话人状态信息监听,直接在这里分发
        RxBus.getDefault().register(AudioSpeakerInfoEventArgs.class).subscribe(new Consumer<AudioSpeakerInfoEventArgs>() {
            @Override
            public void accept(AudioSpeakerInfoEventArgs speakerInfoEventArgs) throws Exception {
                //发送音频监听
                LiveRoomRxBus.getInstance().post(speakerInfoEventArgs);
            }
        },RxUtils.errorConsumer(TAG, "AudioSpeakerInfoEventArgs error"));

        //声音渲染音量信息
        RxBus.getDefault().register(AudioRenderVolumeInfoEventArgs.class)
                .subscribe(new Consumer<AudioRenderVolumeInfoEventArgs>() {
                    @Override
                    public void accept(AudioRenderVolumeInfoEventArgs volumeInfoEventArgs) throws Exception {
                        //发送音频监听
                        LiveRoomRxBus.getInstance().post(volumeInfoEventArgs);
                    }
                },RxUtils.errorConsumer(TAG, "AudioRenderVolumeInfoEventArgs error"));

        //声音采集音量信息
        RxBus.getDefault().register(AudioCaptureVolumeEventArgs.class).subscribe(new Consumer<AudioCaptureVolumeEventArgs>() {
                    @Override
                    public void accept(AudioCaptureVolumeEventArgs volumeEventArgs) throws Exception {
                        LiveRoomRxBus.getInstance().post(volumeEventArgs);
                    }
                },RxUtils.errorConsumer(TAG, "AudioCaptureVolumeEventArgs error"));

        RxBus.getDefault().register(MicStateInfoEventArgs.class)
                .subscribe(new Consumer<MicStateInfoEventArgs>() {
                    @Override
                    public void accept(MicStateInfoEventArgs infoEventArgs) throws Exception {
                        MLog.debug(TAG, "MicStateInfoEventArgs state=%s", infoEventArgs.state);
                        // The event is re-posted on the same RxBus, but as a different event class
                        // wrapping the original.
                        RxBus.getDefault().post(new IMediaClient_onMicStateInfoNotify_EventArgs(infoEventArgs));
                    }
                },RxUtils.errorConsumer(TAG, "MicStateInfoEventArgs error"));
    }
}

/*
 * Connects a PublicScreenLayoutHelper to event buses. bindEvent subscribes once to seven event
 * types on the default RxBus and, when it is present, to one type on the FlowRxBus plugin bus,
 * keeping each subscription in mSniperDisposableList. The two consume methods then route each
 * incoming object by its runtime type to the matching handler on the helper. The shared invoke
 * flag makes binding happen only once and also gates dispatch, and every dispatch calls into the
 * target stored during binding.
 */
package com.yy.mobile.livebizwrapper.chatscreen.view;

import com.duowan.mobile.livebasebiz.events.IMediaVideoBasicClient_onMediaVideoBasicStopFlagSwitch_EventArgs;
import com.duowan.mobile.livebasebiz.events.IPKClient_onPKStart_EventArgs;
import com.duowan.mobile.livebasebiz.events.IPKClient_onPKStop_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.event.video.MediaVideoViewSiteChangeEvent;
import com.yy.mobile.livebizwrapper.chatscreen.event.IPublicCha_onUpdatePublicScreenHeight_EventArgs;
import com.yy.mobile.livebizwrapper.chatscreen.event.IPublicChatBroadcastClient_onUpdateChatLayoutParams_EventArgs;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.playstatus.AudienceVideoPlayStatusEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.videosize.VideoDecodeSizeChangeEvent;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class PublicScreenLayoutHelper$$EventBinder extends EventProxy<PublicScreenLayoutHelper> {

    @SuppressWarnings("unchecked")
    @Override
    public void bindEvent(PublicScreenLayoutHelper target) {
        // compareAndSet lets only the first call bind. Later calls do nothing, even with a
        // different target, so subscriptions are never doubled and target is never replaced.
        if (invoke.compareAndSet(false, true)) {
            // target is assigned before any subscription exists, so a dispatched event never finds
            // it unset.
            this.target = target;
            // Every main-bus type is subscribed with mProjectConsumer. The seven types registered
            // here match the seven checks in projectEventConsume, so a new handler needs both a
            // register line and a matching check.
            mSniperDisposableList.add(RxBus.getDefault().register(AudienceVideoPlayStatusEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IMediaVideoBasicClient_onMediaVideoBasicStopFlagSwitch_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IPublicChatBroadcastClient_onUpdateChatLayoutParams_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IPublicCha_onUpdatePublicScreenHeight_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(MediaVideoViewSiteChangeEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IPKClient_onPKStart_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IPKClient_onPKStop_EventArgs.class, true).subscribe(mProjectConsumer));
            // The plugin bus is looked up as many as three times. If it is absent or is not an
            // RxBus, the decode-size subscription is skipped silently and onVideoDecodeSizeChange
            // never fires for this target.
            if (EventApi.getPluginBus("FlowRxBus") != null &&
                    EventApi.getPluginBus("FlowRxBus") instanceof RxBus)
                mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("FlowRxBus")).register(VideoDecodeSizeChangeEvent.class, true).subscribe(mPluginConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object arg) {
        // Dispatch runs only while invoke is true, so objects delivered before binding are
        // dropped.
        if (invoke.get()) {
            // These are separate ifs, not else-if, so an object that is an instance of several
            // listed types would reach each matching handler in turn.
            if (arg instanceof AudienceVideoPlayStatusEvent)
                try {
                    target.onVideoPlayStatusChanged((AudienceVideoPlayStatusEvent) arg);
                } catch (Throwable t) {
                    BusEventErrorHandler.handleThrow(target, "onVideoPlayStatusChanged", arg, t);
                }
            if (arg instanceof IMediaVideoBasicClient_onMediaVideoBasicStopFlagSwitch_EventArgs)
                try {
                    target.onMediaVideoBasicStopFlagSwitch((IMediaVideoBasicClient_onMediaVideoBasicStopFlagSwitch_EventArgs) arg);
                } catch (Throwable t) {
                    BusEventErrorHandler.handleThrow(target, "onMediaVideoBasicStopFlagSwitch", arg, t);
                }
            if (arg instanceof IPublicChatBroadcastClient_onUpdateChatLayoutParams_EventArgs)
                try {
                    target.onUpdateChatLayoutParams((IPublicChatBroadcastClient_onUpdateChatLayoutParams_EventArgs) arg);
                } catch (Throwable t) {
                    BusEventErrorHandler.handleThrow(target, "onUpdateChatLayoutParams", arg, t);
                }
            if (arg instanceof IPublicCha_onUpdatePublicScreenHeight_EventArgs)
                try {
                    target.onUpdatePublicScreenHeight((IPublicCha_onUpdatePublicScreenHeight_EventArgs) arg);
                } catch (Throwable t) {
                    BusEventErrorHandler.handleThrow(target, "onUpdatePublicScreenHeight", arg, t);
                }
            if (arg instanceof MediaVideoViewSiteChangeEvent)
                try {
                    target.onMediaVideoViewSiteChange((MediaVideoViewSiteChangeEvent) arg);
                } catch (Throwable t) {
                    BusEventErrorHandler.handleThrow(target, "onMediaVideoViewSiteChange", arg, t);
                }
            if (arg instanceof IPKClient_onPKStart_EventArgs)
                try {
                    target.onPKStart((IPKClient_onPKStart_EventArgs) arg);
                } catch (Throwable t) {
                    BusEventErrorHandler.handleThrow(target, "onPKStart", arg, t);
                }
            if (arg instanceof IPKClient_onPKStop_EventArgs)
                try {
                    target.onPKStop((IPKClient_onPKStop_EventArgs) arg);
                } catch (Throwable t) {
                    BusEventErrorHandler.handleThrow(target, "onPKStop", arg, t);
                }
        }
    }

    @Override
    public void pluginEventConsume(Object arg) {
        // Handles only the FlowRxBus subscription, with the same invoke gate and error routing as
        // the main-bus path.
        if (invoke.get()) {
            if (arg instanceof VideoDecodeSizeChangeEvent)
                try {
                    target.onVideoDecodeSizeChange((VideoDecodeSizeChangeEvent) arg);
                } catch (Throwable t) {
                    BusEventErrorHandler.handleThrow(target, "onVideoDecodeSizeChange", arg, t);
                }
        }
    }
}

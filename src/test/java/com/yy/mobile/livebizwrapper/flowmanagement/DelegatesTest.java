/*
 * Covers four delegates from the flow management layer, each judged by what it posts or returns.
 * AudioEventDelegate forwards audio events from the RxBus once built, and SoundEffectDelegate
 * plays queued effect paths one after another. AnchorVideoQualityDelegate picks a gear from
 * StartLiveManager's quality list. EnvDelegate sets OpenLiveAppIdHolder's app id depending on the
 * build's debuggable flag. Bus results are collected by subscribers that are disposed at the end
 * of each test.
 */
package com.yy.mobile.livebizwrapper.flowmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.duowan.mobile.basemedia.api.statistic.JoinChannelEventSampling;
import com.duowan.mobile.livebasebiz.event.ILiveClient_onSoundEffectPlayEnd_EventArgs;
import com.duowan.mobile.livebasebiz.events.IMediaClient_onMicStateInfoNotify_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.livebizwrapper.MainLooper;
import com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore.AudioEventDelegate;
import com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore.OpenLiveAppIdHolder;
import com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore.anchor.AnchorVideoQualityDelegate;
import com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore.anchor.EnvDelegate;
import com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore.anchor.SoundEffectDelegate;
import com.yy.mobile.sdkwrapper.yylive.media.event.AudioCaptureVolumeEventArgs;
import com.yy.mobile.sdkwrapper.yylive.media.event.AudioRenderVolumeInfoEventArgs;
import com.yy.mobile.sdkwrapper.yylive.media.event.AudioSpeakerInfoEventArgs;
import com.yy.mobile.sdkwrapper.yylive.media.event.ChannelAudioStateInfoEventArgs;
import com.yy.mobile.sdkwrapper.yylive.media.event.MicStateInfoEventArgs;
import com.yy.mobile.startlive.api.manager.StartLiveManager;
import com.yy.mobile.statistic.StatisticService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import tv.athena.live.api.entity.VideoQuality;

@RunWith(RobolectricTestRunner.class)
public class DelegatesTest {

    @Test
    public void audioEventsReachTheLiveRoomBus() {
        List<Object> live = new ArrayList<>();
        List<Object> mic = new ArrayList<>();
        CompositeDisposable events = new CompositeDisposable(
                LiveRoomRxBus.getInstance().register(Object.class).subscribe(live::add),
                RxBus.getDefault().register(IMediaClient_onMicStateInfoNotify_EventArgs.class).subscribe(e -> mic.add(e.getInfo())));
        // Building the delegate is enough to start forwarding; no reference is kept because the
        // posts below reach it through the bus.
        new AudioEventDelegate();
        Object speaker = new AudioSpeakerInfoEventArgs();
        Object render = new AudioRenderVolumeInfoEventArgs();
        Object capture = new AudioCaptureVolumeEventArgs();
        MicStateInfoEventArgs micState = new MicStateInfoEventArgs(1);

        for (Object e : Arrays.asList(speaker, render, capture, micState, new ChannelAudioStateInfoEventArgs(2))) {
            RxBus.getDefault().post(e);
        }
        // The main looper is run to its end before the subscriptions are disposed, so anything the
        // delegate queued there is delivered first.
        shadowOf(Looper.getMainLooper()).idle();
        events.dispose();

        // Only the speaker, render and capture events reach the live room bus, in posting order.
        assertEquals(Arrays.asList(speaker, render, capture), live);
        // The mic state comes back as the info of a mic-notify event, the same object that was
        // posted, and the channel audio state 2 shows up as the sample "AudioStateNotify=2".
        assertEquals(Collections.singletonList(micState), mic);
        assertEquals(Collections.singletonList("AudioStateNotify=2"),
                StatisticService.instance().get(JoinChannelEventSampling.class).getLastSample());
    }

    @Test
    public void soundEffectsPlayInTurnAndAtMostThreeWait() throws InterruptedException {
        List<String> ended = new ArrayList<>();
        CompositeDisposable events = new CompositeDisposable(RxBus.getDefault()
                .register(ILiveClient_onSoundEffectPlayEnd_EventArgs.class).subscribe(e -> ended.add(e.getPath())));
        SoundEffectDelegate effects = new SoundEffectDelegate();

        // The first path starts playing at once, and b and a second a are accepted too, so the
        // same path may be queued twice.
        assertTrue(effects.addAndPlaySoundEffect("/effects/a.mp3"));
        assertTrue(effects.isSoundEffectPlaying());
        assertTrue(effects.addAndPlaySoundEffect("/effects/b.mp3"));
        assertTrue(effects.addAndPlaySoundEffect("/effects/a.mp3"));
        // A fourth path while three are held is refused and never played.
        assertFalse(effects.addAndPlaySoundEffect("/effects/c.mp3"));
        MainLooper.idleUntil(() -> ended.size() == 3);
        events.dispose();

        // End events arrive in the order the paths were added, and nothing plays after the third.
        assertEquals(Arrays.asList("/effects/a.mp3", "/effects/b.mp3", "/effects/a.mp3"), ended);
        assertFalse(effects.isSoundEffectPlaying());
    }

    @Test
    public void theAnchorQualityPrefersGearTwoAndSwitchesOnRequest() {
        StartLiveManager manager = StartLiveManager.getInstance();
        manager.setQualities(Arrays.asList(new VideoQuality(1), new VideoQuality(3), new VideoQuality(2)));
        AnchorVideoQualityDelegate quality = new AnchorVideoQualityDelegate();

        // From gears 1, 3 and 2 the delegate picks 2 even though it is listed last.
        assertEquals(2, quality.getLiveVideoQuality());
        // Changing the gear writes it to the manager, and the delegate then reports the same 3.
        quality.changeCurrentLiveVideoQuality(3);
        assertEquals(3, manager.getCurrentGear());
        assertEquals(3, quality.getLiveVideoQuality());

        manager.setQualities(Arrays.asList(new VideoQuality(1), new VideoQuality(3)));
        // After reset the choice is made again: from 1 and 3, without gear 2, it gives 1, and with
        // no list at all it gives -1.
        quality.reset();
        assertEquals(1, quality.getLiveVideoQuality());
        manager.setQualities(null);
        quality.reset();
        assertEquals(-1, quality.getLiveVideoQuality());
    }

    @Test
    public void theTestAppIdNeedsADebuggableBuild() {
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        EnvDelegate env = new EnvDelegate();

        // Asking for the test environment without a debuggable build gives the same id as turning
        // it off; setting FLAG_DEBUGGABLE on the application info makes the same call give 22014.
        env.setMobileLiveTestEnv(true);
        assertEquals(15013, OpenLiveAppIdHolder.getLiveAppId());
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        env.setMobileLiveTestEnv(true);
        assertEquals(22014, OpenLiveAppIdHolder.getLiveAppId());
        env.setMobileLiveTestEnv(false);
        assertEquals(15013, OpenLiveAppIdHolder.getLiveAppId());
    }
}

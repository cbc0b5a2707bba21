/*
 * Checks the video PTS report throttle, the hardware decode switch and the replay of stored media
 * events. Setup registers HostStatistic as the statistic core, whose reports list the decode tests
 * read. It also adds one hardware AVC decoder to the codec list and records one decoder crash
 * through H264DecRenderWrapper before each test. MediaDecodeUtils.initHardwareDecodeState fetches
 * the JSON config that RequestManager serves from a temp file, then reports and updates the crash
 * count stored under PREF_ILLEGAL_STATE_COUNT_V3, and shouldUseHardwareDecode reflects the
 * outcome.
 */
package com.yy.mobile.livebizwrapper.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.duowan.mobile.basemedia.api.BaseMediaRxBusApi;
import com.yy.mobile.RxBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.host.HostStatistic;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.livebizwrapper.MainLooper;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.sdkwrapper.yylive.media.H264DecRenderWrapper;
import com.yy.mobile.sdkwrapper.yylive.media.event.MicStateInfoEventArgs;
import com.yy.mobile.util.pref.CommonPref;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.media.event.VideoPtsEventArgs;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class MediaHelpersTest {
    /**
     * The preference key holding the decoder crash count across runs; the tests seed and read it
     * directly.
     */
    private static final String ILLEGAL_COUNT = "PREF_ILLEGAL_STATE_COUNT_V3";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final HostStatistic statistic = new HostStatistic();

    @Before
    public void setUp() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        CoreFactory.registerCore(IHiidoStatisticCore.class, statistic);
        // One hardware-accelerated AVC decoder up to 1920x1080 with flexible YUV output, so the
        // device appears to have hardware decoding.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                .setName("c2.vendor.avc.decoder").setIsHardwareAccelerated(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build())
                .build());
        // Each test starts with one crash recorded on top of any count stored in preferences.
        H264DecRenderWrapper.recordCrash(1_700_000_000L);
    }

    @Test
    public void ptsReportsAreThrottledAndLeavingTheChannelStartsAfresh() {
        List<Long> posted = new ArrayList<>();
        // Only reports for anchor 9 are collected, in posting order.
        Disposable events = RxBus.getDefault().register(VideoPtsEventArgs.class)
                .filter(e -> e.getAnchorUid() == 9).subscribe(e -> posted.add(e.getPts()));
        PostVideoPtsController pts = PostVideoPtsController.INSTANCE;
        // PostVideoPtsController is a shared singleton, so leaving the channel first clears
        // whatever an earlier use left behind.
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(new ChannelInfo()));

        // Nine reports 10 apart from 1000 to 1080: sending the 1st, 5th and 9th means every fourth
        // report after a sent one goes out, giving 1000, 1040 and 1080.
        for (long p = 1000; p <= 1080; p += 10) {
            pts.postPtsEvent(9, p);            // the 1st, 5th and 9th go out
        }
        pts.postPtsEvent(9, 1200);             // a jump of more than 100 goes out at once
        // 1210 is only 10 past the jump and the first report after it, so it is held back.
        pts.postPtsEvent(9, 1210);
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(new ChannelInfo()));
        pts.postPtsEvent(9, 1220);             // a fresh start goes out at once
        // The first -1 goes out, but the repeated -1 right after it does not, so the expected list
        // holds a single -1.
        pts.postPtsEvent(9, -1);               // the stream is gone
        pts.postPtsEvent(9, -1);
        events.dispose();

        assertEquals(Arrays.asList(1000L, 1040L, 1080L, 1200L, 1220L, -1L), posted);
    }

    private void decodeConfig(String url) throws Exception {
        // The config text is written to a fresh temp file and served for the given URL; its fields
        // are not checked on their own, only their effect on the decode decision.
        File file = folder.newFile();
        Files.write(file.toPath(), "{\"osVersion\":\"21\",\"yyVersion\":\"7.0.0\",\"guestEnable\":true,\"uidEnable\":[[1,2],[3]]}"
                .getBytes(StandardCharsets.UTF_8));
        RequestManager.setLocalFile(url, file.getPath());
    }

    @Test
    public void theThirdDecoderCrashTurnsHardwareDecodingOffOnce() throws Exception {
        decodeConfig("https://config.test/decode");
        // With two crashes stored and one recorded in setup, this run sees the third crash.
        CommonPref.instance().putInt(ILLEGAL_COUNT, 2);        // two crashes seen on earlier runs
        // The switch still allows hardware decoding before initHardwareDecodeState has run.
        assertTrue(MediaDecodeUtils.shouldUseHardwareDecode());

        MediaDecodeUtils.initHardwareDecodeState("https://config.test/decode");
        // The checks wait for the first report, and only then read the switch and the stored
        // count.
        MainLooper.idleUntil(() -> statistic.reports.size() == 1);

        assertEquals("hardwareDecode true true true", statistic.reports.get(0));
        assertFalse(MediaDecodeUtils.shouldUseHardwareDecode());
        // The third crash turns hardware decoding off and resets the stored count to 0.
        assertEquals(0, CommonPref.instance().getInt(ILLEGAL_COUNT, -1));

        MediaDecodeUtils.initHardwareDecodeState("https://config.test/decode");
        MainLooper.idleUntil(() -> statistic.reports.size() == 2);

        // A second init with the count at 0 reports a different result and leaves the count at 0,
        // so hardware decoding is turned off only once.
        assertEquals("hardwareDecode true false false", statistic.reports.get(1));
        assertEquals(0, CommonPref.instance().getInt(ILLEGAL_COUNT, -1));
    }

    @Test
    public void aFailedConfigRequestStillCountsTheCrash() throws Exception {
        // No file is served for this URL, so the config request fails.
        MediaDecodeUtils.initHardwareDecodeState("https://config.test/none");
        MainLooper.idleUntil(() -> statistic.reports.size() == 1);

        assertEquals("hardwareDecode true true true", statistic.reports.get(0));
        // With nothing stored before, the crash from setup still raises the count to 1, and
        // hardware decoding stays on.
        assertEquals(1, CommonPref.instance().getInt(ILLEGAL_COUNT, -1));
        assertTrue(MediaDecodeUtils.shouldUseHardwareDecode());
    }

    @Test
    public void theLastStoredEventIsReplayed() {
        // The mic state type is asked for from the store before the two posts; the replay below
        // then hands over only the later one, state 2.
        BaseMediaRxBusApi.INSTANCE.getEvent(MicStateInfoEventArgs.class);
        RxBus.getDefault().post(new MicStateInfoEventArgs(1));
        RxBus.getDefault().post(new MicStateInfoEventArgs(2));
        List<Object> replayed = new ArrayList<>();

        BaseMediaEventUtil.processMissingEvent(MicStateInfoEventArgs.class, e -> replayed.add(e.state), "test");
        // A type with no stored event triggers no call, and a null callback adds nothing either,
        // so the list ends with the single replayed state.
        BaseMediaEventUtil.processMissingEvent(VideoPublisherStatInfoEventArgs.class, replayed::add, null);
        BaseMediaEventUtil.processMissingEvent(MicStateInfoEventArgs.class, null, "test");

        assertEquals(Collections.singletonList(2), replayed);
    }
}

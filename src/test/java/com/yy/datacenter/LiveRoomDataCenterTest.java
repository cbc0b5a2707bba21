/*
 * Drives LiveRoomDataCenter through channel events on the default RxBus and stream events on the
 * plugin bus named FlowRxBus, then reads its state. setUp initialises the data center, registers a
 * media core whose values the tests set, and marks the store as in a channel. Each assertion
 * follows its post directly, so handling is expected to finish within post.
 */
package com.yy.datacenter;

import static org.junit.Assert.assertEquals;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.mobile.RxBus;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.baseapi.model.store.action.YYState_ChannelStateAction;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamArriveCompatEvent;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.media.IMediaCoreForAudience;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomDataCenterTest {
    /**
     * A new instance per test; its fields start at 0 until a test sets them before posting a
     * stream event.
     */
    private final MediaCore media = new MediaCore();

    @Before
    public void setUp() {
        // Runs before every test and ahead of any post, with no extra inputs.
        LiveRoomDataCenter.INSTANCE.init(Collections.emptyList());
        // Stream handling is expected to take the anchor from this core, as the uid 99 assertions
        // show.
        CoreFactory.registerCore(IMediaCoreForAudience.class, media);
        // The stream tests rely on this state; the last test switches it to No_Channel and expects
        // no anchor.
        YYStore.INSTANCE.dispatch(new YYState_ChannelStateAction(ChannelState.In_Channel));
    }

    /**
     * The state exposes topASid as topShortId, topSid as topId and subSid as subId, as the first
     * test's assertions show.
     */
    private static ChannelInfo channel(long topASid, long topSid, long subSid, long owner) {
        ChannelInfo info = new ChannelInfo();
        info.topASid = topASid;
        info.topSid = topSid;
        info.subSid = subSid;
        info.sitOwner = owner;
        return info;
    }

    private static LiveRoomDataState state() {
        return LiveRoomDataCenter.INSTANCE.getState();
    }

    @Test
    public void joinFillsTheChannelAndLeaveResetsIt() {
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(channel(11, 1001, 2002, 77)));
        // The mic-queue event's second argument, 88, is expected as the current anchor.
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(0, 88, true));

        assertEquals(11, state().getCurrentBasicChannelInfo().topShortId);
        assertEquals(1001, state().getCurrentBasicChannelInfo().topId);
        assertEquals(2002, state().getCurrentBasicChannelInfo().subId);
        assertEquals(77, state().getCurrentOwUid());
        assertEquals(88, state().getCurrentAnchorUid());

        // Leaving resets topId, owner and anchor to 0, even though the left channel's own values
        // are passed in.
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(channel(11, 1001, 2002, 77)));

        assertEquals(0, state().getCurrentBasicChannelInfo().topId);
        assertEquals(0, state().getCurrentOwUid());
        assertEquals(0, state().getCurrentAnchorUid());
    }

    @Test
    public void aZeroOwnerKeepsTheKnownOwnerAndTheLastLiveAnchor() {
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelInfo_EventArgs(channel(1, 2, 3, 55)));
        // This update carries owner 0: subId still moves from 3 to 4, but the owner stays 55, and
        // YYStore's last live anchor is also 55.
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelInfo_EventArgs(channel(1, 2, 4, 0)));

        assertEquals(4, state().getCurrentBasicChannelInfo().subId);
        assertEquals(55, state().getCurrentOwUid());
        assertEquals(55, YYStore.INSTANCE.getState().getLastLiveAnchorUid());
    }

    @Test
    public void theVideoStreamGivesTheAnchorOnlyWhereTheMicQueueGivesNone() {
        media.streams = 1;
        media.uid = 99;
        // A mic-queue update with anchor 0 leaves the stream as the only source, so the stream
        // event sets the anchor to the core's uid, 99.
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(0, 0, false));
        RxBus flow = (RxBus) EventApi.getPluginBus("FlowRxBus");
        flow.post(new VideoStreamArriveCompatEvent());
        assertEquals(99, state().getCurrentAnchorUid());

        // an emptied mic queue keeps the anchor of the live stream
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(99, 0, true));
        assertEquals(99, state().getCurrentAnchorUid());

        // the mic queue wins over the stream
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(99, 5, true));
        flow.post(new VideoStreamArriveCompatEvent());
        assertEquals(5, state().getCurrentAnchorUid());
    }

    @Test
    public void aStreamOutsideAnyChannelSetsNoAnchor() {
        media.streams = 1;
        media.uid = 99;
        // Same stream setup as above, but with the store outside any channel the anchor is
        // expected to stay 0.
        YYStore.INSTANCE.dispatch(new YYState_ChannelStateAction(ChannelState.No_Channel));
        ((RxBus) EventApi.getPluginBus("FlowRxBus")).post(new VideoStreamArriveCompatEvent());
        assertEquals(0, state().getCurrentAnchorUid());
    }

    /**
     * Returns whatever the test last set.
     */
    static class MediaCore implements IMediaCoreForAudience {
        int streams;
        long uid;

        @Override
        public int getStreamListSize() {
            return streams;
        }

        @Override
        public long getVideoStreamUid() {
            return uid;
        }
    }
}

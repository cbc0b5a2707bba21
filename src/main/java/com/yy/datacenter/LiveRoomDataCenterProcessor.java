/*
 * Turns channel-link and video-stream events into actions on LiveRoomDataCenter, and in one case
 * on YYStore. The enum's single constant binds itself to the buses when it is created, and
 * LiveRoomDataCenter's constructor triggers that by touching INSTANCE. Joining or updating a
 * channel records its ids and owner uid, while leaving resets them and the anchor uid to zero. The
 * anchor uid comes first from the mic queue; a uid read from the current video stream fills it
 * only while it is still 0, and a zero from the mic queue cannot clear it while a stream has a
 * uid.
 */
package com.yy.datacenter;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.datacenter.action.LiveRoomDataState_CurrentAnchorUidAction;
import com.yy.datacenter.action.LiveRoomDataState_CurrentBasicChannelInfoAction;
import com.yy.datacenter.action.LiveRoomDataState_CurrentOwUidAction;
import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.baseapi.model.store.action.YYState_LastLiveAnchorUidAction;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamArriveCompatEvent;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.media.IMediaCoreForAudience;

public enum LiveRoomDataCenterProcessor implements EventCompat {

    INSTANCE;

    private static final String TAG = "LiveRoomDataCenterProcessor";

    private EventBinder mEventBinder;

    {
        // Runs while the INSTANCE constant is constructed, so the handlers are subscribed as soon
        // as the enum class is initialised.
        onEventBind();
    }

    @Override
    public void onEventBind() {
        // The binder is created once and reused; bindEvent on it only subscribes if it is not
        // already bound.
        if (mEventBinder == null) {
            mEventBinder = new LiveRoomDataCenterProcessor$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }

    public void init() {
        // Touching INSTANCE is enough to create it and bind its events.
    }

    @BusEvent
    public void updateCurrentChannelMicQueue(IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs event) {
        long newTopUid = event.getNewTopUid();
        MLog.info(TAG, "updateCurrentChannelMicQueue  newTopUid = " + newTopUid);
        // A zero top uid does not clear the anchor while the video stream supplies one. Example:
        // mic queue reports 0 and the stream uid is 123, so the stored anchor stays unchanged;
        // with no stream the uid is 0, and setCurrentAnchorUid(0) clears the anchor.
        if (newTopUid == 0 && getUidFromVideoStream() != 0) {
            return;
        }
        setCurrentAnchorUid(newTopUid);
    }

    @BusEvent(busType = 1, busName = "FlowRxBus")
    public void onMediaVideoArrive(VideoStreamArriveCompatEvent event) {
        // Video can arrive outside a channel; ignoring it then keeps a stale stream uid from
        // becoming the anchor.
        if (YYStore.INSTANCE.getState().getChannelState() == ChannelState.No_Channel) {
            MLog.info(TAG, "onMediaArrive not in channel return");
            return;
        }
        // Only fills an empty anchor uid, so a uid already set from the mic queue is never
        // overwritten by the stream.
        if (LiveRoomDataCenter.INSTANCE.getState().getCurrentAnchorUid() != 0) {
            MLog.info(TAG, "uid is not 0 return ");
            return;
        }
        long uidFromVideoStream = getUidFromVideoStream();
        if (uidFromVideoStream != 0) {
            MLog.info(TAG, "dispatch anchor uid from arrived video");
            setCurrentAnchorUid(uidFromVideoStream);
        }
    }

    private long getUidFromVideoStream() {
        IMediaCoreForAudience mediaCore = CoreFactory.getCore(IMediaCoreForAudience.class);
        if (mediaCore != null) {
            // A missing media core or an empty stream list both yield 0, the same value the
            // callers treat as no anchor.
            if (mediaCore.getStreamListSize() > 0) {
                return mediaCore.getVideoStreamUid();
            }
        }
        return 0;
    }

    @BusEvent
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs event) {
        ChannelInfo info = event.getInfo();
        if (info == null) {
            MLog.error(TAG, "onJoinChannelSuccess event channel info is null");
            return;
        }
        MLog.info(TAG, "onJoinChannelSuccess channelId = %s, ow = %d" +
                        "info.topASid = %d, info.topSid = %d, info.subSid = %d",
                info.getId(),
                info.sitOwner,
                info.topASid,
                info.topSid,
                info.subSid);
        // The constructor order maps topASid to topShortId, topSid to topId and subSid to subId.
        LiveRoomDataCenter.INSTANCE.dispatch(new LiveRoomDataState_CurrentBasicChannelInfoAction(
                new BasicChannelInfo(info.topASid, info.topSid, info.subSid)));
        // An owner uid of 0 is not dispatched, so joining with sitOwner 0 keeps whatever owner uid
        // the state already holds.
        if (event.getInfo().sitOwner != 0) {
            LiveRoomDataCenter.INSTANCE.dispatch(new LiveRoomDataState_CurrentOwUidAction(event.getInfo().sitOwner));
        }
    }

    @BusEvent
    public void updateCurrentChannelInfo(IChannelLinkClient_updateCurrentChannelInfo_EventArgs event) {
        ChannelInfo channelInfo = event.getChannelInfo();
        if (channelInfo == null) {
            MLog.error(TAG, "updateCurrentChannelInfo event channel info is null");
            return;
        }
        MLog.info(TAG, "updateCurrentChannelInfo channelId = %s, ow = %d" +
                        " ,info.topASid = %d, info.topSid = %d, info.subSid = %d",
                channelInfo.getId(),
                channelInfo.sitOwner,
                channelInfo.topASid,
                channelInfo.topSid,
                channelInfo.subSid);

        LiveRoomDataCenter.INSTANCE.dispatch(new LiveRoomDataState_CurrentBasicChannelInfoAction(
                new BasicChannelInfo(channelInfo.topASid, channelInfo.topSid, channelInfo.subSid)));

        if (channelInfo.sitOwner != 0) {
            LiveRoomDataCenter.INSTANCE.dispatch(new LiveRoomDataState_CurrentOwUidAction(event.getChannelInfo().sitOwner));
            // Besides the room state, a non-zero owner is also recorded in the global YYStore as
            // the last live anchor.
            YYStore.INSTANCE.dispatch(new YYState_LastLiveAnchorUidAction(event.getChannelInfo().sitOwner));
        }
    }

    @BusEvent
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs event) {
        MLog.info(TAG, "onLeaveChannel id = %s", event.getInfo().getId());

        // Clears to a zero-filled BasicChannelInfo rather than null, so after a leave the getter
        // returns an object with ids 0; the other state fields are not reset here.
        LiveRoomDataCenter.INSTANCE.dispatch(new LiveRoomDataState_CurrentBasicChannelInfoAction(new BasicChannelInfo(0, 0, 0)));
        LiveRoomDataCenter.INSTANCE.dispatch(new LiveRoomDataState_CurrentAnchorUidAction(0));
        LiveRoomDataCenter.INSTANCE.dispatch(new LiveRoomDataState_CurrentOwUidAction(0));
    }

    private void setCurrentAnchorUid(long uid) {
        long anchorUid = LiveRoomDataCenter.INSTANCE.getState().getCurrentAnchorUid();
        // Skipping an unchanged uid avoids dispatching and logging an action that would not alter
        // the state.
        if (anchorUid == uid) {
            return;
        }
        MLog.info(TAG, "dispatch current anchorUid = %d", uid);
        LiveRoomDataCenter.INSTANCE.dispatch(new LiveRoomDataState_CurrentAnchorUidAction(uid));
    }
}

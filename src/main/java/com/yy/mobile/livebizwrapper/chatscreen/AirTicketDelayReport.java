/*
 * A singleton that holds back the statistic for a channel jump until the jump actually lands.
 * clickToChannel records the source and destination top sids and marks a report as pending. After
 * that, whichever comes first, a join-success event or a mic-queue update, reports the jump once
 * the current top sid equals the destination, and then clears the pending state. Event
 * subscription starts in the constructor through the generated binder, so it begins when
 * getInstance first builds the instance.
 */
package com.yy.mobile.livebizwrapper.chatscreen;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EmptyEventCompat;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.livebizwrapper.chatscreen.model.PublicChatStatisticUtils;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.channel.ChannelInfo;

/**
 * 买房也叫跳房 跳房结果延迟上报
 */
public class AirTicketDelayReport extends EmptyEventCompat {
    private static final String TAG = "AirTicketDelayReport";
    private EventBinder mEventBinder;
    /**
     * The stored sids hold 0 and mReportWaiting holds false whenever no jump is pending.
     */
    private long mClickFromSid = 0;
    private long mClickToSid = 0;
    private boolean mReportWaiting = false;

    /**
     * The holder class builds the instance on the first call, so event binding also starts at that
     * first call.
     */
    public static AirTicketDelayReport getInstance() {
        return AirTicketDelayReport.Holder.INSTANCE;
    }

    public AirTicketDelayReport() {
        onEventBind();
    }

    private static class Holder {
        private static AirTicketDelayReport INSTANCE = new AirTicketDelayReport();
    }

    /**
     * 点击 跳房 按钮时，记录from to sid
     */
    public void clickToChannel(long toSid) {
        MLog.debug(TAG, "clickToChannel:");
        // The source is read before the jump happens, so it is the channel the user is leaving, or
        // 0 if there is no current channel info. A second click before a report overwrites the
        // pending jump.
        mClickFromSid = getChannelId();
        mClickToSid = toSid;
        mReportWaiting = true;
    }

    /**
     * 跳房场景1，切房，收到onJoinChannelSuccess事件，新的topSid==mClickToSid
     *
     * @param eventArgs 参数
     */
    @BusEvent
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs eventArgs) {
        MLog.debug(TAG, "onJoinChannelSuccess:");
        long toSid = getChannelId();
        long newTopUid = ChannelApi.Factory.get().getCurrentTopMicId();
        // The jump only counts once a top mic uid above 0 is present. For example, after a click
        // to sid 100, a join to 100 with top uid 0 reports nothing and leaves the report pending.
        // A later mic-queue update in sid 100 with uid 555 then reports the triple 100's source,
        // 100, 555.
        if (toSid == mClickToSid && mReportWaiting && newTopUid > 0) {
            MLog.info(TAG, "onJoinChannelSuccess: mClickFromSid=%s, mClickToSid=%s, newTopUid=%s", mClickFromSid, mClickToSid, newTopUid);
            PublicChatStatisticUtils.reportChatAirTicketClick(mClickFromSid, mClickToSid, newTopUid);
            // Clearing all three fields means each click produces at most one report. Later events
            // are ignored until the next click.
            mClickFromSid = 0;
            mClickToSid = 0;
            mReportWaiting = false;
        }
    }

    /**
     * 跳房场景2，换topUid，收到updateCurrentChannelMicQueue事件
     *
     * @param eventArgs 参数
     */
    @BusEvent
    public void updateCurrentChannelMicQueue(IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs eventArgs) {
        long newTopUid = eventArgs.getNewTopUid();
        MLog.debug(TAG, "updateCurrentChannelMicQueue: newTopUid=%d", newTopUid);
        long toSid = getChannelId();
        // Unlike the join path, there is no check that the top uid is above 0 here. A click whose
        // target is the current channel is also reported on that channel's next mic-queue update.
        if (toSid == mClickToSid && mReportWaiting) {
            MLog.info(TAG, "updateCurrentChannelMicQueue: mClickFromSid=%s, mClickToSid=%s, newTopUid=%s", mClickFromSid, mClickToSid, newTopUid);
            PublicChatStatisticUtils.reportChatAirTicketClick(mClickFromSid, mClickToSid, newTopUid);
            mClickFromSid = 0;
            mClickToSid = 0;
            mReportWaiting = false;
        }
    }

    /**
     * Returns 0 when the channel API or the current channel info is unavailable.
     */
    public long getChannelId() {
        long topSid = 0;
        if (ChannelApi.Factory.get() != null && ChannelApi.Factory.get().getCurrentChannelInfo() != null) {
            ChannelInfo channelInfo = ChannelApi.Factory.get().getCurrentChannelInfo();
            topSid = channelInfo.topSid;
        }
        return topSid;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and then reused. Calling bindEvent again while already bound
        // has no effect.
        if (mEventBinder == null) {
            mEventBinder = new AirTicketDelayReport$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }
}

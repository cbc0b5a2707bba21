/*
 * Keeps the live room's online audience count and pushes it to a CountCallBack. Construction binds
 * the event proxy at once. Each online-count update event, or an explicit initOnlineAudienceNum
 * call, re-reads the count from OnlineUsersHandle and passes it to the callback if one is set.
 * release unbinds events and resets the stored count to zero.
 */
package com.yy.mobile.livebizwrapper.programinfo.presenter;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EmptyEventCompat;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelOnlineCount_EventArgs;
import com.yy.mobile.util.log.MLog;

/**
 *
 * 跟踪频道在线人数, 收到更新事件时通过回调通知.
 *
 */
public class ChannelOnlineCountHandler extends EmptyEventCompat {

    private static final String TAG = "ChannelOnlineCountHandler";
    private int mOnlineAudienceNum = 0; //直播间总人数
    private CountCallBack mCountCallBack;
    private EventBinder mEventBinder;

    public ChannelOnlineCountHandler() {
        // Events are bound during construction, before any callback can be set, which is why every
        // notify path checks mCountCallBack for null.
        init();
    }

    public void init() {
        onEventBind();
    }

    public void setCountCallBack(CountCallBack countCallBack) {
        MLog.info(TAG, "setCountCallBack:");
        this.mCountCallBack = countCallBack;
    }

    public void initOnlineAudienceNum() {
        // Gives the current count at once instead of waiting for the next update event; called
        // before setCountCallBack, it only stores the value.
        mOnlineAudienceNum = OnlineUsersHandle.Companion.instance().getOnlineCount();
        MLog.info(TAG, " initOnlineAudienceNum  mOnlineAudienceNum =" + mOnlineAudienceNum);
        if (mCountCallBack != null) {
            mCountCallBack.onUpdate(mOnlineAudienceNum);
        }
    }

    /**
     * 更新通知
     *
     * @param busEventArgs
     */
    @BusEvent()
    public void updateCurrentChannelOnlineCount(IChannelLinkClient_updateCurrentChannelOnlineCount_EventArgs busEventArgs) {
        // The event argument is not read; the count always comes from OnlineUsersHandle.
        mOnlineAudienceNum = OnlineUsersHandle.Companion.instance().getOnlineCount();
        if (mCountCallBack != null) {
            mCountCallBack.onUpdate(mOnlineAudienceNum);
        }
    }

    public void release() {
        onEventUnBind();
        // The callback is neither cleared nor told about the reset to zero.
        mOnlineAudienceNum = 0;
    }

    /**
     * 回调给V层用以更新数据和UI的接口
     */
    public interface CountCallBack {
        void onUpdate(int count);
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused, so binding again after release goes through the
        // same proxy.
        if (mEventBinder == null) {
            mEventBinder = new ChannelOnlineCountHandler$$EventBinder();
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

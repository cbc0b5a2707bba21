/*
 * Follow guide started by viewer actions: a send-gift click or a sent public chat message starts
 * the base show cycle. Show and hide are announced as ShowFollowGuideEventArgs with type 1, and
 * the guide stays up for about six seconds.
 */
package com.yy.mobile.livebizwrapper.guideview.followguide;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.events.LiteChatSendMessageEvent;
import com.yy.mobile.livebizwrapper.guideview.event.SendGiftBtnClickEventArgs;
import com.yy.mobile.livebizwrapper.guideview.event.ShowFollowGuideEventArgs;
import com.yy.mobile.util.log.MLog;

/**
 * <pre>
 *   动作关注引导
 *   包含：送礼 || 公聊
 * </pre>
 */

public class ActionFollowGuideHandler extends AbsFollowGuideHandler {

    public static final String TAG = "ActionFollowGuideHandler";

    /**
     * Countdown start in seconds; the base timer hides the guide one tick after the count reaches
     * zero.
     */
    private static final int SHOW_TIME_COUNT_DOWN = 5;

    @Override
    public String getTAG() {
        return TAG;
    }

    @Override
    public void showFollowGuide() {
        // Chat-triggered shows require login here, so they only take the base class's logged-in
        // query path.
        if (!LoginUtil.isLogined()) {
            MLog.warn(TAG, "showFollowGuide: not login, can not show follow guide");
            return;
        }
        super.showFollowGuide();
    }

    @Override
    protected void onResetComponentCountDownTimer() {
    }

    @Override
    public void joinChannelSuccessEvent() {
    }

    public int getType() {
        return 1;
    }

    @Override
    public int getShowDuration() {
        return SHOW_TIME_COUNT_DOWN;
    }

    @Override
    protected void finalNotifyShowFollowGuide() {
        MLog.debug(getTAG(), "finalNotifyShowFollowGuide:");
        // Type 1 matches getType, which also tags the exposure report.
        RxBus.getDefault().post(new ShowFollowGuideEventArgs(1, true));
    }

    @Override
    protected void finalNotifyHideFollowGuide() {
        MLog.debug(TAG, "finalNotifyHideFollowGuide: ");
        RxBus.getDefault().post(new ShowFollowGuideEventArgs(1, false));
    }

    @BusEvent
    public void onSendGiftButtonClick(SendGiftBtnClickEventArgs busEventArgs) {
        MLog.info(TAG, "onSendGiftButtonClick:");
        if (LoginFollowGuideManager.instance().isAbleToShowFollowGuide()) {
            // Calls the base method directly and skips this class's login check, so a logged-out
            // gift click can show the guide at once.
            super.showFollowGuide();
        }
    }

    @BusEvent
    public void onLiteChatSendMessage(LiteChatSendMessageEvent event) {
        MLog.info(TAG, "onLiteChatSendMessage: event = %s", event);
        if (LoginFollowGuideManager.instance().isAbleToShowFollowGuide()) {
            showFollowGuide();
        }
    }

    /*
    * sniper eventbind auto generate
    * */

    private EventBinder mEventBinder;

    @Override
    public void onEventBind() {
        // The base binding runs first through super, then this class's own handlers are bound with
        // a separate binder.
        super.onEventBind();

        if (mEventBinder == null) {
            mEventBinder = new ActionFollowGuideHandler$$EventBinder();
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

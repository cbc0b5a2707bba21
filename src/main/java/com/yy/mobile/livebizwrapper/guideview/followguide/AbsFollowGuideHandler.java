/*
 * Drives one follow-the-anchor guide through its show cycle on the event bus. showFollowGuide runs
 * a chain of gates and then checkCurrentFollowState: a logged-out viewer is shown the guide at
 * once, while a logged-in one triggers a subscription query. The answer to that query arrives in
 * onQueryBookAnchorBatchResult, which shows the guide only if the anchor is not yet followed.
 * Showing starts a one-second timer that counts mHiddenCountDown down and hides the guide when it
 * runs out. mFollowGuideShowState holds the progress (0 idle, 1 query pending, 2 shown, 3
 * finished) and goes back to 0 on joining or leaving a channel; subclasses supply the type,
 * duration and the actual show and hide notifications.
 */
package com.yy.mobile.livebizwrapper.guideview.followguide;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EmptyEventCompat;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yyproto.utils.FP;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * <pre>
 *   关注引导基类
 * </pre>
 */

public abstract class AbsFollowGuideHandler extends EmptyEventCompat {

    private static final String TAG = "AbsFollowGuideHandler";

    /**
     * Must be called before any bus event can reach this handler; release undoes it.
     */
    public void init() {
        onEventBind();
    }

    /**
     * Unbinds and stops the countdown, but unlike resetTimer it leaves mHiddenCountDown and the
     * state as they are and skips the subclass reset hook.
     */
    public void release() {
        onEventUnBind();
        if (mHiddenTimer != null && !mHiddenTimer.isDisposed()) {
            mHiddenTimer.dispose();
        }
        mHiddenTimer = null;
    }

    public abstract String getTAG();

    //****************************************************** 引导公共解决的流程 ***************************************************

    //隐藏引导倒计时器
    private Disposable mHiddenTimer;

    //关注引导控制
    private int mFollowGuideShowState = 0;
    /**
     * Seconds left before auto-hide; it is above zero only while a countdown is running, and
     * resetTimer sets it back to 0.
     */
    private int mHiddenCountDown; // 隐藏倒计时

    /**
     * True only when a top-mic user exists (uid above 0) and FollowGuideExpandHelper reports that
     * video is playing.
     */
    protected boolean isAnchorLiving() {
        long uid = ChannelApi.Factory.get().getCurrentTopMicId();
        return uid > 0 && FollowGuideExpandHelper.isPlayVideoStatus();
    }

    /**
     * Only state 0 lets a new cycle start; states 1, 2 and 3 block it until a channel join or
     * leave sets the state back to 0.
     */
    protected boolean isDisplayableState() {
        return mFollowGuideShowState == 0;
    }

    protected void checkCurrentFollowState() {
        if (LoginUtil.isLogined()) {
            // State 1 marks the query as pending, so a second showFollowGuide is rejected and only
            // this cycle's result can display the guide.
            mFollowGuideShowState = 1;
            long uid = ChannelApi.Factory.get().getCurrentTopMicId();
            final ArrayList<Long> uids = new ArrayList<>();
            uids.add(uid);
            // If the subscribe core is unavailable, no query is sent and the state stays at 1
            // until the next channel join or leave.
            if (CoreFactory.getCore(ISubscribeCore.class) != null) {
                CoreFactory.getCore(ISubscribeCore.class)
                        .queryBookAnchorBatchReq(LoginUtil.getUid(), uids);
            }
        } else {
            // A logged-out viewer cannot have followed anyone, so the guide shows immediately
            // without a query; the state stays 0 here until updateFollowGuideShownState moves it.
            mHiddenCountDown = getShowDuration();
            startFollowGuideShowTimer();
            finalNotifyShowFollowGuide();
        }
    } 

    /**
     * The gates run in order and the first failure logs and returns: another guide already
     * showing, not a live template activity, no live anchor, a cycle already in progress, and
     * finally the manager's permission check.
     */
    public void showFollowGuide() {
        if (LoginFollowGuideManager.isShowing) {
            MLog.warn(getTAG(), "return, due other view is showing");
            return;
        }
        if (!FollowGuideExpandHelper.isLiveTemplateActivity()) {
            MLog.warn(getTAG(), "cur activity is not live template activity");
            return;
        }

        if (!isAnchorLiving()) {
            MLog.warn(getTAG(), "maybe bug, top mic uid not valid. or not " +
                    "living");
            return;
        }
        if (!isDisplayableState()) {
            MLog.warn(getTAG(), "follow guide is in process, " +
                    "mFollowGuideShowState="
                    + mFollowGuideShowState);
            return;
        }

        if (!LoginFollowGuideManager.instance().isAbleToShowFollowGuide()) {
            MLog.warn(getTAG(), "not isAbleToShowFollowGuide");
            return;
        }
        checkCurrentFollowState();
    }

    /**
     * Answer to the query sent by checkCurrentFollowState.
     */
    @BusEvent
    public void onQueryBookAnchorBatchResult(IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs busEventArgs) {
        long uid = busEventArgs.getAnchorUid();
        Map<Long, Boolean> friendList = busEventArgs.getFriendList();
        long anchorUid = ChannelApi.Factory.get().getCurrentTopMicId();
        MLog.debug(getTAG(), "onQueryBookAnchorBatchResult: uid=%s, anchorUid=%s", uid, anchorUid);
        // Ignores results for another user, empty lists, and the case where the viewer is the
        // anchor; the query was sent with the logged-in uid.
        if (uid != 0 && uid == LoginUtil.getUid() && !FP.empty(friendList) && uid != anchorUid) {
            for (Map.Entry<Long, Boolean> next : friendList.entrySet()) {
                // The Long key is compared with the primitive anchorUid, so it unboxes and
                // compares by value.
                if (next.getKey() == anchorUid) {
                    if (next.getValue())  {
                        //关注过
                        MLog.info(getTAG(), "onQueryBookAnchorBatchResult: anchor followed!");
                        mFollowGuideShowState = 3;
                        resetTimer();
                    } else {
                        MLog.info(getTAG(), "onQueryBookAnchorBatchResult: anchor unfollowed!");
                        MLog.info(getTAG(), "mFollowGuideShowState = " + mFollowGuideShowState);
                        // Only a pending query (state 1) shows the guide; a late or repeated
                        // result that comes after a reset, a display or a finish is dropped.
                        if (mFollowGuideShowState == 1) {
                            mHiddenCountDown = getShowDuration();
                            startFollowGuideShowTimer();
                            finalNotifyShowFollowGuide();
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Every show passes through here; the exposure report and a new interval run only when no live
     * timer exists, so a repeated call neither restarts the timer nor reports twice.
     */
    private void startFollowGuideShowTimer() {
        boolean timerInvaild = (mHiddenTimer == null || mHiddenTimer.isDisposed());
        if (timerInvaild) {
            KeyBehaviorGuideStatistic.reportFollowGuideBarButtonExposureEvent(getType());

            mHiddenTimer = Observable.interval(1000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            MLog.debug(getTAG(), "FollowGuideShowTimer: mFollowGuideShowState=%s, mHiddenCountDown=%s", mFollowGuideShowState, mHiddenCountDown);
                            // With a duration of 5, the ticks at 1 to 5 seconds bring the count
                            // from 5 down to 0, and the tick at 6 seconds hides the guide, so it
                            // stays up for about six seconds.
                            if (mHiddenCountDown > 0) {
                                mHiddenCountDown--;
                            } else {
                                // Expiry finishes the cycle, and state 3 blocks a reshow until the
                                // channel changes.
                                mFollowGuideShowState = 3;
                                resetTimer();
                                finalNotifyHideFollowGuide();
                            }
                        }
                    }, RxUtils.errorConsumer(TAG, "FollowGuideShowTimer:  count down timer error !"));
        }
    }

    /**
     * 关注引导显示
     */
    protected abstract void finalNotifyShowFollowGuide();

    /**
     * 关注引导退出
     */
    protected abstract void finalNotifyHideFollowGuide();

    protected abstract void onResetComponentCountDownTimer();

    /**
     * Forces the cycle to end and hides the guide, whatever the current state.
     */
    public void stopShowFollowGuide() {
        MLog.info(TAG, "stopShowFollowGuide");
        mFollowGuideShowState = 3;
        resetTimer();
        finalNotifyHideFollowGuide();
    }

    /**
     * Ends the cycle and stops the timer, but sends no hide notification itself.
     */
    protected void followAnchorSuccess() {
        MLog.debug(getTAG(), "followAnchorSuccess: ");
        mFollowGuideShowState = 3;
        resetTimer();
    }

    /**
     * True while a countdown still has seconds left, meaning the guide was shown and has neither
     * expired nor been reset.
     */
    public boolean shouldResumeShow() {
        return mHiddenCountDown > 0;
    }

    /**
     * Has no effect once the countdown is over, so a late report cannot mark a finished cycle as
     * shown.
     */
    public void updateFollowGuideShownState(boolean sIsShown) {
        MLog.debug(getTAG(), "updateFollowGuideShownState: sIsShown=%s, mFollowGuideShowState=%s", sIsShown, mFollowGuideShowState);
        // 仅在倒计时未结束且引导正在显示时标记为已显示
        if (mHiddenCountDown > 0 && sIsShown) {
            mFollowGuideShowState = 2;
        }

    }

    @BusEvent
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs busEventArgs) {
        // A new channel starts a fresh cycle; unlike leaveCurrentChannel, this does not reset the
        // running timer.
        mFollowGuideShowState = 0;
        joinChannelSuccessEvent();
    }

    public abstract void joinChannelSuccessEvent();

    @BusEvent
    public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs busEventArgs) {
        // Leaving also stops any countdown, so the guide neither auto-hides nor resumes in the
        // next room.
        mFollowGuideShowState = 0;
        resetTimer();
    }

    /**
     * Shared by every exit path; zeroing the count makes shouldResumeShow false, so enterLiveRoom
     * will not reshow the guide.
     */
    private void resetTimer() {
        if (mHiddenTimer != null && !mHiddenTimer.isDisposed()) {
            mHiddenTimer.dispose();
        }
        mHiddenTimer = null;
        mHiddenCountDown = 0;
        onResetComponentCountDownTimer();
    }

    /**
     * 进入房间
     */
    public void enterLiveRoom() {
        // Reposts the show notification when the guide was mid-countdown, without restarting the
        // timer.
        if (shouldResumeShow()) {
            finalNotifyShowFollowGuide();
        }
    }

    public abstract int getType();

    public abstract int getShowDuration();

    /*
    * sniper eventbind auto generate
    * */

    private EventBinder mEventBinder;

    /**
     * Binds super first, then this class's binder, which is created once and reused across bind
     * and unbind cycles; subclasses keep their own private binder and chain through this method.
     */
    @Override
    public void onEventBind() {
        super.onEventBind();

        if (mEventBinder == null) {
            mEventBinder = new AbsFollowGuideHandler$$EventBinder();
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

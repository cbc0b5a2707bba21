/*
 * Records, once per install, the time the viewer first enters a channel while video is playing,
 * and uses that record to schedule a type-6 follow guide for viewers whose first entry falls on
 * today. The timestamp is written from init, from sceneInitDone and from each HasVideoStreamEvent.
 * On a successful channel join, sceneInitDone checks LoginFollowGuideManager's permission and the
 * today test, then starts a 60-second timer that calls showFollowGuide. The timer is disposed
 * after it fires, on release, and on onResetComponentCountDownTimer. Show and hide results are
 * posted on RxBus as ShowFollowGuideEventArgs carrying this type.
 */
package com.yy.mobile.livebizwrapper.guideview.followguide;

import android.text.format.DateUtils;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.guideview.event.ShowFollowGuideEventArgs;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.HasVideoStreamEvent;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ExpandFollowGuideHandler extends AbsFollowGuideHandler {

    public static final String TAG = "ExpandFollowGuideHandler";

    @Override
    public String getTAG() {
        return TAG;
    }

    /**
     * Preference key for the first-entry timestamp in milliseconds. A value of 0 means nothing has
     * been recorded yet.
     */
    private static final String FIRST_IN_CHANNEL_DATE = "7_14_first_in_channel_date";
    /**
     * Returned by getShowDuration; its unit is defined by the base class.
     */
    private static final int SHOW_TIME_COUNT_DOWN_5 = 5;

    // TODO 硬编码
    private static final int mShowDelayTime = 60;

    /**
     * Pending delay timer; null or disposed means nothing is scheduled.
     */
    private Disposable mDelayShowTimer;

    public ExpandFollowGuideHandler() {
    }

    /**
     * Called through the event binder for every HasVideoStreamEvent. Repeats are harmless because
     * the write only happens while the stored value is still 0.
     */
    @BusEvent
    public void hasVideoStreamNotify(HasVideoStreamEvent hasVideoStreamEvent) {
        MLog.info(TAG, "hasVideoStreamNotify ,so init FirstInChannelTime!");
        initFirstInChannelTime();
    }

    @Override
    public void joinChannelSuccessEvent() {
        sceneInitDone();
    }

    /**
     * 如果在直播页面一打开就是播放视频流的状态，那就将当前日期记录下，因为当前日期为第一次进入频道时间。
     */
    private void initFirstInChannelTime() {
        long firstInChannelTime = CommonPref.instance().getLong(FIRST_IN_CHANNEL_DATE, 0);
        MLog.debug(TAG, "initFirstInChannelTime: firstInChannelTime = %d", firstInChannelTime);
        // Writes only when nothing is stored, so the first recorded time sticks. For example, a
        // stored 0 becomes the current millis, and every later call sees a non-zero value and
        // keeps it.
        if (firstInChannelTime == 0) {
            long curDate = new Date().getTime();
            MLog.info(TAG, "firstInChannelTime == 0 ,curDate = " + curDate);
            CommonPref.instance().putLong(FIRST_IN_CHANNEL_DATE, curDate);
        }
    }

    @Override
    public void init() {
        super.init();
        // isPlayVideoStatus is also true when the viewer is not in a channel, so the date can be
        // recorded before joining.
        if (FollowGuideExpandHelper.isPlayVideoStatus()) {
            initFirstInChannelTime();
        }
    }


    /**
     * Reached from joinChannelSuccessEvent. It must record the date before isNewInstallUser reads
     * it; otherwise a viewer whose first entry is this one would not yet count as new.
     */
    public void sceneInitDone() {
        MLog.info(TAG, "sceneInitDone:");
        if (FollowGuideExpandHelper.isPlayVideoStatus()) {
            initFirstInChannelTime();
        }
        boolean isAbleToShowFollowGuide = LoginFollowGuideManager.instance().isAbleToShowFollowGuide();
        if (isAbleToShowFollowGuide) {
            MLog.info(TAG, "sceneInitDone: isAbleToShowFollowGuide = true");
            // The timer starts only when the guide is allowed and the stored first-entry date is
            // today.
            if (isNewInstallUser()) {
                // This only logs; the delay stays fixed at mShowDelayTime, 60 seconds.
                parseShowDelayTime();
                startDelayShowTimer();
            }
        }
    }


    private boolean isNewInstallUser() {
        long firstInChannelTime = CommonPref.instance().getLong(FIRST_IN_CHANNEL_DATE, 0);
        MLog.info(TAG, "isNewInstallUser: firstInChannelTime = %d", firstInChannelTime);
        if (firstInChannelTime != 0) {
            MLog.info(TAG, "today time = %s", new Date().getTime());
            MLog.info(TAG, "isToday = %b", DateUtils.isToday(firstInChannelTime));
            // DateUtils.isToday compares against the device's current local day. A timestamp
            // recorded yesterday returns false even if it is only minutes old, and a stored 0
            // never reaches this line.
            return DateUtils.isToday(firstInChannelTime);
        }
        return false;
    }

    private void parseShowDelayTime() {
        MLog.info(TAG, "parseShowDelayTime:  mShowDelayTime=%s", mShowDelayTime);
    }

    private void startDelayShowTimer() {
        MLog.debug(TAG, "startDelayShowTimer: ");
        // An existing live timer is kept, so a second sceneInitDone within the 60 seconds neither
        // restarts the countdown nor stacks a second timer.
        if (mDelayShowTimer == null || mDelayShowTimer.isDisposed()) {
            // timer emits a single value after 60 seconds, and observeOn delivers it on the main
            // thread, where showFollowGuide runs.
            mDelayShowTimer = Observable.timer(mShowDelayTime, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            MLog.info(TAG, "startDelayShowTimer: showFollowGuide:");
                            showFollowGuide();
                            // Clearing the field after showing lets a later startDelayShowTimer
                            // schedule again.
                            resetDelayShowTimer();
                        }
                    }, RxUtils.errorConsumer(TAG, "startDelayShowTimer: error"));
        }
    }

    @Override
    protected void onResetComponentCountDownTimer() {
        MLog.info(TAG, "onResetComponentCountDownTimer:");
        resetDelayShowTimer();
    }

    @Override
    public int getType() {
        // Guide type 6, which KeyBehaviorGuideStatistic maps to the new-user follow-function
        // events.
        return 6;
    }

    @Override
    public int getShowDuration() {
        return SHOW_TIME_COUNT_DOWN_5;
    }

    @Override
    protected void finalNotifyShowFollowGuide() {
        MLog.info(TAG, "finalNotifyShowFollowGuide: ");
        // true asks listeners to show the guide of this type; finalNotifyHideFollowGuide posts
        // false for the same type.
        RxBus.getDefault().post(new ShowFollowGuideEventArgs(getType(), true));
    }

    @Override
    protected void finalNotifyHideFollowGuide() {
        MLog.info(TAG, "finalNotifyHideFollowGuide: ");
        RxBus.getDefault().post(new ShowFollowGuideEventArgs(getType(), false));
    }

    private void resetDelayShowTimer() {
        // Disposing cancels an emission that has not fired yet. Nulling the field afterwards makes
        // startDelayShowTimer's null check pass.
        if (mDelayShowTimer != null && !mDelayShowTimer.isDisposed()) {
            mDelayShowTimer.dispose();
        }
        mDelayShowTimer = null;
    }

    @Override
    public void release() {
        super.release();
        // Disposes the timer so showFollowGuide cannot fire after the handler is released.
        resetDelayShowTimer();
    }

    private EventBinder mEventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created lazily and reused across bind and unbind cycles.
        if (mEventBinder == null) {
            mEventBinder = new ExpandFollowGuideHandler$$EventBinder();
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

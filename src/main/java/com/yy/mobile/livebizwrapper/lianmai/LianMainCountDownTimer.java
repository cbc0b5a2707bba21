/*
 * Extends Android's CountDownTimer so that each tick posts a tick event with the remaining
 * milliseconds on the default RxBus, and the end of the countdown posts a timeout event there.
 * Listeners can follow the countdown without holding the timer.
 */
package com.yy.mobile.livebizwrapper.lianmai;

import android.os.CountDownTimer;

import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onLianMaiTick_EventArgs;
import com.duowan.mobile.livebasebiz.events.ILianMaiClient_onLianMaiTimeout_EventArgs;
import com.yy.mobile.RxBus;

/**
 * 连麦倒计时，每次计时和超时都通过RxBus发出事件
 */
public class LianMainCountDownTimer extends CountDownTimer {

    public LianMainCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        RxBus.getDefault().post(new ILianMaiClient_onLianMaiTick_EventArgs(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        // CountDownTimer does not call onFinish after cancel, so a cancelled countdown posts no
        // timeout event.
        RxBus.getDefault().post(new ILianMaiClient_onLianMaiTimeout_EventArgs());
    }
}

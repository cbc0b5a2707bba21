/*
 * Forwards a click to onNoRepeatClick only when more than MIN_CLICK_DELAY_TIME (1000 ms) has
 * passed since the last forwarded click.
 */
package com.yy.mobile.livebizwrapper.utils;

import android.view.View;

import java.util.Calendar;

/**
 * 防止快速点
 * 使用方法直接new NoRepeatClickListener()实现onNoRepeatClick即可
 */
public abstract class NoRepeatClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Because lastClickTime starts at 0, the first click always passes. Clicks that are
        // dropped do not restart the window.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoRepeatClick(v);
        }
    }

    public abstract void onNoRepeatClick(View view);
}

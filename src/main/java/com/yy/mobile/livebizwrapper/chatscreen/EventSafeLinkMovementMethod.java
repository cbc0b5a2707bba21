/*
 * getInstance creates one instance on first use and returns it afterwards, so all text views that
 * use it share it.
 */
package com.yy.mobile.livebizwrapper.chatscreen;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import com.yy.mobile.util.log.MLog;

/**
 * 公聊消息的链接点击处理：与 LinkMovementMethod 相同，但点击处理中的异常只记日志，不会让触摸事件崩溃。
 */
public class EventSafeLinkMovementMethod extends LinkMovementMethod {
    private static final String TAG = "EventSafeLinkMovementMethod";
    private static EventSafeLinkMovementMethod instance;

    public static EventSafeLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new EventSafeLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        try {
            return super.onTouchEvent(widget, buffer, event);
        } catch (Throwable t) {
            MLog.error(TAG, "onTouchEvent error", t);
            // Returning false reports the event as unhandled by the movement method after the
            // error is logged.
            return false;
        }
    }
}

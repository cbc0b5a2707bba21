// Stand-in for the host's SafeDispatchHandler: a Handler whose message or callback throwing is
// logged instead of crashing the looper's thread.
package com.yy.mobile.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yy.mobile.util.log.MLog;

public class SafeDispatchHandler extends Handler {
    private static final String TAG = "SafeDispatchHandler";

    public SafeDispatchHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Throwable t) {
            MLog.error(TAG, "dispatch of message " + msg.what + " failed", t);
        }
    }
}

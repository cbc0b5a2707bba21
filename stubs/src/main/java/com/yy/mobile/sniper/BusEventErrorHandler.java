// Stand-in for the host's BusEventErrorHandler: a handler that throws is logged, and the
// subscription lives on.
package com.yy.mobile.sniper;

import com.yy.mobile.util.log.MLog;

public final class BusEventErrorHandler {
    private BusEventErrorHandler() {
    }

    public static void handleThrow(Object target, String method, Object event, Throwable e) {
        MLog.error("BusEventErrorHandler", (target == null ? "null" : target.getClass().getName())
                + "." + method + "(" + (event == null ? "null" : event.getClass().getSimpleName()) + ") threw", e);
    }
}

// Stand-in for the host's RxUtils: disposing a subscription that may be null, and error
// consumers that log under a tag (with the caller's message when given).
package com.yy.mobile.util;

import com.yy.mobile.util.log.MLog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class RxUtils {
    private RxUtils() {
    }

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static Consumer<Throwable> errorConsumer(String tag) {
        return errorConsumer(tag, "rx error");
    }

    public static Consumer<Throwable> errorConsumer(String tag, String message) {
        return t -> MLog.error(tag, message, t);
    }
}

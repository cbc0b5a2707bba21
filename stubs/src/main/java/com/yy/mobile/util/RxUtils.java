// Stand-in for the host's RxUtils: disposing a subscription that may be null, and an error
// consumer that logs under a tag.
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
        return t -> MLog.error(tag, "rx error", t);
    }
}

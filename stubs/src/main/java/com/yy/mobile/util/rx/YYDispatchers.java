// Stand-in for the host's YYDispatchers: coroutine dispatchers; main runs coroutines on the main
// thread, each resumption posted to the main looper.
package com.yy.mobile.util.rx;

import android.os.Handler;
import android.os.Looper;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class YYDispatchers {
    public static final CoroutineDispatcher main = new MainDispatcher();

    private YYDispatchers() {
    }

    private static final class MainDispatcher extends CoroutineDispatcher {
        private volatile Handler handler;

        @Override
        public void dispatch(CoroutineContext context, Runnable block) {
            Handler h = handler;
            if (h == null || h.getLooper() != Looper.getMainLooper()) {
                h = new Handler(Looper.getMainLooper());
                handler = h;
            }
            h.post(block);
        }

        @Override
        public String toString() {
            return "YYDispatchers.main";
        }
    }
}

// Stand-in for the host's SingleToastUtil: shows a short toast in the app context (BasicConfig),
// one at a time: a new toast replaces the one still on screen. Callable from any thread (the
// toast is shown on the main thread); nothing is shown before the host sets the app context.
package com.yy.mobile.ui.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

public final class SingleToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    private SingleToastUtil() {
    }

    public static void showToast(String text) {
        show(context -> text);
    }

    public static void showToast(int resId) {
        show(context -> context.getString(resId));
    }

    private interface Text {
        CharSequence of(Context context);
    }

    private static void show(Text text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> show(text));
            return;
        }
        Context context = BasicConfig.getInstance().getAppContext();
        if (context == null) {
            MLog.warn("SingleToastUtil", "no app context to show a toast in");
            return;
        }
        if (current != null) {
            current.cancel();
        }
        current = Toast.makeText(context, text.of(context), Toast.LENGTH_SHORT);
        current.show();
    }
}

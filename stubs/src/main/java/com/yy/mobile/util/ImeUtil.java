// Stand-in for the host's ImeUtil: shows the soft keyboard for a view, or hides it from the
// view's window (the activity's focused view or decor view when the view is null).
package com.yy.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ImeUtil {
    private ImeUtil() {
    }

    public static void showIME(Activity activity, View view) {
        View target = view != null ? view : focused(activity);
        if (target == null) {
            return;
        }
        target.requestFocus();
        InputMethodManager imm = imm(target.getContext());
        if (imm != null) {
            imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideIME(Activity activity, View view) {
        View target = view != null ? view : focused(activity);
        if (target == null) {
            return;
        }
        InputMethodManager imm = imm(target.getContext());
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    private static View focused(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        View focus = activity.getCurrentFocus();
        return focus != null ? focus : activity.getWindow().getDecorView();
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}

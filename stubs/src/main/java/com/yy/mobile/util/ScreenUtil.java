// Stand-in for the host's ScreenUtil: dp/sp to pixels, the screen and window size, the status
// bar height and whether the screen is in landscape ("full screen"). It reads the context given
// to init, else the host's app context (BasicConfig), else the system resources.
package com.yy.mobile.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.yy.mobile.config.BasicConfig;

public class ScreenUtil {
    private static final ScreenUtil INSTANCE = new ScreenUtil();

    private volatile Context context;

    public static ScreenUtil getInstance() {
        return INSTANCE;
    }

    /** Remembers the application context of the given one; null is ignored. */
    public void init(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            this.context = app != null ? app : context;
        }
    }

    public int dip2px(int dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public int sp2px(int sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics()) + 0.5f);
    }

    /** The screen width in pixels for the current orientation. */
    public int getWidthPixels() {
        return metrics().widthPixels;
    }

    /** The width of the app window in pixels (the display less the system bars it does not cover). */
    public int getWindowWidthPixels() {
        Point size = windowSize();
        return size != null ? size.x : metrics().widthPixels;
    }

    /** The height of the app window in pixels (the display less the system bars it does not cover). */
    public int getWindowHeightPixels() {
        Point size = windowSize();
        return size != null ? size.y : metrics().heightPixels;
    }

    /** True when the screen is in landscape, where the live room plays full screen. */
    public static boolean isFullScreen() {
        return resources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The status bar height the system declares, 0 when it declares none. */
    public static int getStatusBarHeight() {
        Resources res = resources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        if (id == 0) {
            id = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
            res = Resources.getSystem();
        }
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    @SuppressWarnings("deprecation")
    private Point windowSize() {
        Context ctx = currentContext();
        WindowManager wm = ctx == null ? null : (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return null;
        }
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        return size;
    }

    private static Context currentContext() {
        Context ctx = INSTANCE.context;
        return ctx != null ? ctx : BasicConfig.getInstance().getAppContext();
    }

    private static Resources resources() {
        Context ctx = currentContext();
        return ctx != null ? ctx.getResources() : Resources.getSystem();
    }

    private static DisplayMetrics metrics() {
        return resources().getDisplayMetrics();
    }
}

/*
 * Navigation bar helpers: the height comes from CommonUtils, and whether the bar shows is judged
 * from the window's visible frame.
 */
package com.yy.mobile.livebizwrapper.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;

public class NavigationBarUtils {

    /** 系统导航栏的高度（像素） */
    public static int getNavigationBarHeight(Context context) {
        return CommonUtils.getNavigationBarHeight(context);
    }

    /** 导航栏是否显示：窗口可见区域比屏幕实际高度少出导航栏时为显示 */
    public static boolean isNavigationBarOpen(Activity activity) {
        if (activity == null) {
            return false;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point real = new Point();
        display.getRealSize(real);
        Rect visible = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visible);
        // Example: real height 2400, visible bottom 2280 and bar height 120 give a gap of 120, so
        // the bar counts as open; a gap smaller than the bar height counts as closed.
        return visible.bottom < real.y && real.y - visible.bottom >= getNavigationBarHeight(activity);
    }
}

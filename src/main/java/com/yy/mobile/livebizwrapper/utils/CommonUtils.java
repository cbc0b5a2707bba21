/*
 * Reads the system navigation bar height from the platform dimension resource, giving 0 for a null
 * context.
 */
package com.yy.mobile.livebizwrapper.utils;

import android.content.Context;
import android.content.res.Resources;

public class CommonUtils {

    /**
     * 系统导航栏的高度（像素），取系统资源 navigation_bar_height，没有时为 0。
     */
    public static int getNavigationBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the resource is absent, hence the > 0 check.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}

// Stand-in for the SDK wrapper's activity check: an activity is usable when it exists and is
// neither finishing nor destroyed.
package com.yy.mobile.sdkwrapper.flowmanagement.base.util;

import android.app.Activity;

public final class ActivityCheckUtils {
    private ActivityCheckUtils() {
    }

    public static boolean checkActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}

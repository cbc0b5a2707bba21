/*
 * Reads the current screen orientation from a Context's resource configuration, and falls back to
 * Configuration.ORIENTATION_UNDEFINED, logging the error, when the lookup throws.
 */
package com.yy.mobile.livebizwrapper.flowmanagement.util;

import android.content.Context;
import android.content.res.Configuration;

import com.yy.mobile.util.log.MLog;

public class ScreenOrientationGetter {

    private static final String TAG = "ScreenOrientationGetter";

    public static int getOrientation(Context context) {
        // This default is what callers get if getResources or getConfiguration throws.
        int orientation = Configuration.ORIENTATION_UNDEFINED;
        try {
            Configuration configuration = context.getResources().getConfiguration();
            orientation = configuration.orientation;
        } catch (Throwable throwable) {
            MLog.error(TAG, "getOrientation: throwable", throwable);
        }
        return orientation;
    }
}

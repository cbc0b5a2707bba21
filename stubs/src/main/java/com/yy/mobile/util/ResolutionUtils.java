// Stand-in for the host's ResolutionUtils: dp to pixels and the screen size, from the display
// metrics of the given context (the system's when the context is null).
package com.yy.mobile.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ResolutionUtils {
    private ResolutionUtils() {
    }

    public static float convertDpToPixel(float dp, Context context) {
        return dp * (metrics(context).densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }
}

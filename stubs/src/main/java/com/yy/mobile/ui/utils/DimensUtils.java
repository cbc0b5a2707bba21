// Stand-in for the host's DimensUtils: dp to pixels through the context's display metrics,
// rounded to the nearest pixel.
package com.yy.mobile.ui.utils;

import android.content.Context;

public final class DimensUtils {
    private DimensUtils() {
    }

    public static int dip2pixel(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + (dip >= 0 ? 0.5f : -0.5f));
    }
}

// Stand-in for the host's DimenConverter: dp to whole pixels (rounded) through the display
// density of the given context (the system's when the context is null).
package com.yy.mobile.util;

import android.content.Context;
import android.content.res.Resources;

public final class DimenConverter {
    private DimenConverter() {
    }

    public static int dip2px(Context context, float dp) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return (int) (dp * res.getDisplayMetrics().density + 0.5f);
    }
}

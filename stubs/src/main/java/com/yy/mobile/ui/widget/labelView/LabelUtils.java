// Stand-in for the host's label widget helpers.
package com.yy.mobile.ui.widget.labelView;

import android.content.Context;
import android.util.TypedValue;

public final class LabelUtils {
    private LabelUtils() {
    }

    public static int dipToPx(Context context, float dip) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics()));
    }
}

// Stand-in for the framework's SizeUtils: dp to whole pixels (rounded) through the system
// display density.
package tv.athena.util.common;

import android.content.res.Resources;

public final class SizeUtils {
    private SizeUtils() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}

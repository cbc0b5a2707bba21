// Stand-in for the host's ImmersionBar: whether the system can draw the app under a translucent
// status bar (Android 4.4 and later), so a layout must leave room for the bar itself.
package com.yy.immersion;

import android.os.Build;

public final class ImmersionBar {
    private ImmersionBar() {
    }

    public static boolean needHandleStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}

// Stand-in for the host's ApkModeManager: whether the host runs as the mini apk. The host sets
// the mode; it is the full apk until then.
package com.yy.mobile.apkmode;

public final class ApkModeManager {
    private static volatile boolean miniMode;

    private ApkModeManager() {
    }

    public static void setMiniMode(boolean mini) {
        miniMode = mini;
    }

    public static boolean isMiniMode() {
        return miniMode;
    }
}

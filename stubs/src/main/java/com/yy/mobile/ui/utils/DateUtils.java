// Stand-in for the host's ui DateUtils: formats a duration in milliseconds as H:mm:ss, or m:ss
// when under an hour (90000 -> "1:30"; 3725000 -> "1:02:05"); a negative duration counts as 0.
package com.yy.mobile.ui.utils;

import java.util.Locale;

public final class DateUtils {
    private DateUtils() {
    }

    public static String formatTime(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        long secs = seconds % 60;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%d:%02d", minutes, secs);
    }
}

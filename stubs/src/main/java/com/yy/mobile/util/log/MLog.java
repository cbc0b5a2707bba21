// Stand-in for the host's MLog: logs through android.util.Log, formatting the message with its
// arguments (a message whose format does not fit its arguments is logged as it stands).
package com.yy.mobile.util.log;

import android.util.Log;

import java.util.Arrays;
import java.util.IllegalFormatException;

public final class MLog {
    private MLog() {
    }

    public static boolean isLogLevelAboveDebug() {
        return false;
    }

    public static void debug(Object tag, String format, Object... args) {
        Log.d(tag(tag), format(format, args));
    }

    public static void info(Object tag, String format, Object... args) {
        Log.i(tag(tag), format(format, args));
    }

    public static void warn(Object tag, String format, Object... args) {
        Log.w(tag(tag), format(format, args));
    }

    public static void error(Object tag, String format, Object... args) {
        Log.e(tag(tag), format(format, args));
    }

    public static void error(Object tag, String message, Throwable t) {
        Log.e(tag(tag), String.valueOf(message), t);
    }

    public static void error(Object tag, Throwable t) {
        Log.e(tag(tag), "", t);
    }

    private static String tag(Object tag) {
        return tag instanceof String ? (String) tag : tag == null ? "null" : tag.getClass().getSimpleName();
    }

    private static String format(String format, Object... args) {
        if (format == null || args == null || args.length == 0) {
            return String.valueOf(format);
        }
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            return format + " " + Arrays.toString(args);
        }
    }
}

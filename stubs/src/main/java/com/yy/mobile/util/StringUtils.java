// Stand-in for the host's StringUtils: null-safe string checks and parsing that answers 0 / false
// for a null or malformed number instead of throwing.
package com.yy.mobile.util;

public final class StringUtils {
    private StringUtils() {
    }

    /** Equality where two nulls are equal. */
    public static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static int safeParseInt(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long safeParseLong(String s) {
        if (s == null) {
            return 0L;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** True only for "true" (any case, surrounding blanks ignored). */
    public static boolean safeParseBoolean(String s) {
        return s != null && Boolean.parseBoolean(s.trim());
    }
}

// Stand-in for the live base plug-in's StringUtil: cutOffString keeps at most maxLength characters
// of a string (never splitting a surrogate pair); null stays null.
package com.duowan.mobile.livebasebiz.utils;

public final class StringUtil {
    private StringUtil() {
    }

    public static String cutOffString(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        if (maxLength <= 0) {
            return "";
        }
        int end = maxLength;
        if (Character.isHighSurrogate(text.charAt(end - 1)) && Character.isLowSurrogate(text.charAt(end))) {
            end--;
        }
        return text.substring(0, end);
    }
}

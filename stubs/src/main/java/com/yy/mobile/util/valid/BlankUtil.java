// Stand-in for the host's BlankUtil: a string is blank when null or only whitespace; a map when
// null or empty.
package com.yy.mobile.util.valid;

import java.util.Map;

public final class BlankUtil {
    private BlankUtil() {
    }

    public static boolean isBlank(CharSequence s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isBlank(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }
}

// Stand-in for the host's FP helpers (protocol utils): null-safe emptiness checks.
package com.yyproto.utils;

import java.util.Collection;
import java.util.Map;

public final class FP {
    private FP() {
    }

    public static boolean empty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean empty(Collection<?> values) {
        return values == null || values.isEmpty();
    }

    public static boolean empty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}

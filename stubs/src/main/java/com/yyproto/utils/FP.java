// Stand-in for the host's FP helpers: null-safe emptiness, size and equality checks.
package com.yyproto.utils;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;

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

    public static int size(Collection<?> values) {
        return values == null ? 0 : values.size();
    }

    public static int size(Object[] values) {
        return values == null ? 0 : values.length;
    }

    public static boolean eq(Object a, Object b) {
        return Objects.equals(a, b);
    }
}

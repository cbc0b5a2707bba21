// Stand-in for the host's FP helpers: null-safe emptiness, size and equality checks.
package com.yy.mobile.util;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;

public final class FP {
    private FP() {
    }

    public static boolean empty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean empty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean empty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    /** The size of a collection, 0 for null. */
    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    /** The length of an array, 0 for null. */
    public static int size(Object[] a) {
        return a == null ? 0 : a.length;
    }

    /** Equality where two nulls are equal. */
    public static boolean eq(Object a, Object b) {
        return Objects.equals(a, b);
    }
}

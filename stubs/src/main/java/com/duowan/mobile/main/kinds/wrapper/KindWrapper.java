// Stand-in for the host's A/B test framework: resolves a Kind to its variant; V is the kind of
// value that picks the variant.
package com.duowan.mobile.main.kinds.wrapper;

import com.duowan.mobile.main.kinds.Kind;

public abstract class KindWrapper<T extends Kind, V> {
    public abstract T get();
}

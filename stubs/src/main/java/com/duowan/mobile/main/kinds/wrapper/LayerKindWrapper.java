// Stand-in for the host's A/B test framework: a layer experiment. initializeIndex maps each test
// number (and its slot on the server) to its variant class; get() makes the variant of the stored test number, or of
// the default test when the stored number maps to none.
package com.duowan.mobile.main.kinds.wrapper;

import com.duowan.mobile.main.kinds.Kind;
import com.duowan.mobile.main.kinds.KindStorage;

import java.util.HashMap;
import java.util.Map;

public abstract class LayerKindWrapper<T extends Kind> extends KindWrapper<T, Integer> {
    private final KindStorage storage;
    private final String layerId;
    private final int defaultTest;
    private final Map<Integer, Class<? extends T>> variants = new HashMap<>();
    private T value;

    public LayerKindWrapper(KindStorage storage, String layerId, int testCount, Class<T> kind, int defaultTest,
                            String name, String pluginName, String type) {
        this.storage = storage;
        this.layerId = layerId;
        this.defaultTest = defaultTest;
        initializeIndex();
    }

    protected abstract void initializeIndex();

    protected void mapIndex(int test, int slot, Class<? extends T> variant) {
        variants.put(test, variant);
    }

    @Override
    public synchronized T get() {
        if (value == null) {
            Class<? extends T> variant = variants.get(storage.getTest(layerId, defaultTest));
            if (variant == null) {
                variant = variants.get(defaultTest);
            }
            try {
                value = variant.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return value;
    }
}

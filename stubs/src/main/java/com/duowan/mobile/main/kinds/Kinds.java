// Stand-in for the host's A/B test framework: init loads each module's generated
// com.duowan.mobile.kinds.KindMapSyringeKINDS<name> (the names a BuildConfig lists); of(kind) answers
// the variant that the stored test number of the kind's layer picks, through its wrapper.
package com.duowan.mobile.main.kinds;

import com.duowan.mobile.main.kinds.wrapper.KindWrapper;

import java.util.HashMap;
import java.util.Map;

public final class Kinds {
    private static final String SYRINGE = "com.duowan.mobile.kinds.KindMapSyringeKINDS";
    private static final Map<String, Class<? extends Kind>> FEATURES = new HashMap<>();
    private static final Map<Class<? extends Kind>, Class<? extends KindWrapper<?, ?>>> WRAPPERS = new HashMap<>();
    private static final Map<Class<?>, KindWrapper<?, ?>> INSTANCES = new HashMap<>();
    private static KindStorage sStorage = new KindStorage();

    private Kinds() {
    }

    public static synchronized void init(KindStorage storage, String[] injectNames) {
        sStorage = storage;
        INSTANCES.clear();
        for (String name : injectNames) {
            try {
                KindMapSyringe syringe = (KindMapSyringe) Class.forName(SYRINGE + name)
                        .getDeclaredConstructor().newInstance();
                syringe.injectFeatureInto(FEATURES, WRAPPERS);
            } catch (ClassNotFoundException e) {
                // a module without experiments has no syringe
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T extends Kind> T of(Class<T> kind) {
        KindWrapper<?, ?> wrapper = INSTANCES.get(kind);
        if (wrapper == null) {
            Class<? extends KindWrapper<?, ?>> wrapperClass = WRAPPERS.get(kind);
            if (wrapperClass == null) {
                throw new IllegalArgumentException("no experiment registered for " + kind.getName());
            }
            try {
                wrapper = wrapperClass.getConstructor(KindStorage.class, Class.class).newInstance(sStorage, kind);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            INSTANCES.put(kind, wrapper);
        }
        return (T) wrapper.get();
    }
}

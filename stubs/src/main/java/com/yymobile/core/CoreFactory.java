// Stand-in for the host's CoreFactory: the registry of cores by interface. The host registers
// each implementation (an instance, or a class made on first use); getCore answers null for a
// core that nobody registered. getEntCore is the client of the ent protocol server (see EntCore).
package com.yymobile.core;

import com.yymobile.core.ent.EntCore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CoreFactory {
    private static final Map<Class<?>, Object> CORES = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Class<?>> CLASSES = new ConcurrentHashMap<>();
    private static final EntCore ENT_CORE = new EntCore();

    public static <T> void registerCore(Class<T> api, T core) {
        CORES.put(api, core);
    }

    public static <T> void registerCoreClass(Class<T> api, Class<? extends T> impl) {
        CORES.remove(api);
        CLASSES.put(api, impl);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getCore(Class<T> api) {
        Object core = CORES.get(api);
        if (core == null && CLASSES.containsKey(api)) {
            synchronized (CoreFactory.class) {
                core = CORES.get(api);
                if (core == null) {
                    try {
                        core = CLASSES.get(api).getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot create core " + api.getName(), e);
                    }
                    CORES.put(api, core);
                }
            }
        }
        return (T) core;
    }

    public static EntCore getEntCore() {
        return ENT_CORE;
    }
}

// Stand-in for the config centre. of(dataClass) finds the config through the data class's
// generated $$Initializer; the config server is stood in for by putRemote, which the host (or a
// test) fills with a bss code's key/value map.
package com.example.configcenter;

import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Publess {
    private static final Gson GSON = new Gson();
    private static final Map<Class<?>, BaseConfig<?>> CONFIGS = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, String>> REMOTE = new ConcurrentHashMap<>();
    private static final Logger LOGGER = new Logger();

    private Publess() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> BaseConfig<T> of(Class<T> dataClass) {
        BaseConfig<?> config = CONFIGS.get(dataClass);
        if (config == null) {
            Map<Class<?>, BaseConfig<?>> loaded = new HashMap<>();
            try {
                ((PluginInitialization) Class.forName(dataClass.getName() + "$$Initializer")
                        .getDeclaredConstructor().newInstance()).loadInto(loaded);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no config registered for " + dataClass.getName(), e);
            }
            CONFIGS.putAll(loaded);
            config = CONFIGS.get(dataClass);
        }
        return (BaseConfig<T>) config;
    }

    public static Gson gson() {
        return GSON;
    }

    public static Logger logger() {
        return LOGGER;
    }

    public static void putRemote(String bssCode, Map<String, String> config) {
        REMOTE.put(bssCode, new HashMap<>(config));
    }

    static Map<String, String> remote(String bssCode) {
        return REMOTE.get(bssCode);
    }

    public static final class Logger {
        public void e(Throwable t) {
            Log.e("Publess", "config error", t);
        }
    }
}

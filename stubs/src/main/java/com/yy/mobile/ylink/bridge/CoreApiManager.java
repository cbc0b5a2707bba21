// Stand-in for the host's CoreApiManager: the locator of host APIs (NavigationUtilApi,
// BaseFragmentApi, ...) by interface. The host registers each implementation with registerApi;
// getApi answers null for an API nobody registered.
package com.yy.mobile.ylink.bridge;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CoreApiManager {
    private static final CoreApiManager INSTANCE = new CoreApiManager();

    private final Map<Class<?>, Object> apis = new ConcurrentHashMap<>();

    private CoreApiManager() {
    }

    public static CoreApiManager getInstance() {
        return INSTANCE;
    }

    public <T> void registerApi(Class<T> api, T impl) {
        if (impl == null) {
            apis.remove(api);
        } else {
            apis.put(api, impl);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getApi(Class<T> api) {
        return (T) apis.get(api);
    }
}

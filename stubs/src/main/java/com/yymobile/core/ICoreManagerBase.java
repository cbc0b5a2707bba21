// Stand-in for the host's ICoreManagerBase: the older entry to the same core registry.
package com.yymobile.core;

public class ICoreManagerBase {
    public static <T> T getCore(Class<T> api) {
        return CoreFactory.getCore(api);
    }
}

// Stand-in for the host's Plugins: the plug-ins the host has installed, by plug-in id.
// fromPluginId answers the one the host registered under that id, or null.
package com.duowan.mobile.plugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Plugins {
    private static final Map<String, PluginInfo> INSTALLED = new ConcurrentHashMap<>();

    private Plugins() {
    }

    /** For the host: records an installed plug-in (null info removes it). */
    public static void register(String pluginId, PluginInfo info) {
        if (info == null) {
            INSTALLED.remove(pluginId);
        } else {
            INSTALLED.put(pluginId, info);
        }
    }

    public static PluginInfo fromPluginId(String pluginId) {
        return pluginId == null ? null : INSTALLED.get(pluginId);
    }
}

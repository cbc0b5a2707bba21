// Stand-in for the host's PluginInfo: one installed plug-in and the intent actions it answers to
// in the plug-in centre (by action name, e.g. ACTION_PLUGIN_VIEW).
package com.duowan.mobile.plugin;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PluginInfo {
    private final Map<String, String> actionMap;

    public PluginInfo(Map<String, String> pluginCenterActionMap) {
        actionMap = pluginCenterActionMap == null
                ? Collections.emptyMap()
                : Collections.unmodifiableMap(new HashMap<>(pluginCenterActionMap));
    }

    public Map<String, String> pluginCenterActionMap() {
        return actionMap;
    }
}

// Stand-in for the host's PluginCenter: the plug-in centre action map used for a plug-in the host
// does not know. It is the map the host set, empty until then, and never null.
package com.yy.mobile.plugin;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PluginCenter {
    private static volatile Map<String, String> defaultActions = Collections.emptyMap();

    private PluginCenter() {
    }

    /** For the host: the actions (by action name) used when a plug-in has none of its own. */
    public static void setDefaultActionMap(Map<String, String> actions) {
        defaultActions = actions == null
                ? Collections.emptyMap()
                : Collections.unmodifiableMap(new HashMap<>(actions));
    }

    public static Map<String, String> defaultActionMap() {
        return defaultActions;
    }
}

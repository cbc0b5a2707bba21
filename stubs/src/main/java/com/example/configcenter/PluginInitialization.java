// Stand-in for the config centre: a generated <Data>$$Initializer that maps a data class to its
// config descriptor.
package com.example.configcenter;

import java.util.Map;

public interface PluginInitialization {
    void loadInto(Map<Class<?>, BaseConfig<?>> config);
}

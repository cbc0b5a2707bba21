// Stand-in for the config centre: turns a config's key/value map into its data object.
package com.example.configcenter;

import java.util.Map;

public interface DataParser<T> {
    T parse(Map<String, String> config);
}

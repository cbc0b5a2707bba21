// Stand-in for the statistics SDK's Property: the key/value pairs sent with an event. It keeps
// the pairs it is given, in order; a key put again takes the new value.
package com.yy.hiidostatis.defs.obj;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class Property {
    private final Map<String, String> values = new LinkedHashMap<>();

    public synchronized void putString(String key, String value) {
        values.put(key, value);
    }

    public synchronized Map<String, String> getProperties() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    @Override
    public synchronized String toString() {
        return "Property" + values;
    }
}

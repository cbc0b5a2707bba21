// Stand-in for the host's yyprotocol MarshalContainer: writes containers into a Pack as a
// four-byte element count followed by the elements (a map as key, value pairs in its iteration
// order). A null container is written as empty.
package com.yy.mobile.yyprotocol.core;

import java.util.Collection;
import java.util.Map;

public class MarshalContainer {
    public static void marshalMapStringString(Pack pack, Map<String, String> map) {
        if (map == null) {
            pack.pushInt(0);
            return;
        }
        pack.pushInt(map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            pack.push(entry.getKey());
            pack.push(entry.getValue());
        }
    }

    public static void marshalColMarshallable(Pack pack, Collection<? extends Marshallable> values) {
        if (values == null) {
            pack.pushInt(0);
            return;
        }
        pack.pushInt(values.size());
        for (Marshallable value : values) {
            value.marshall(pack);
        }
    }
}

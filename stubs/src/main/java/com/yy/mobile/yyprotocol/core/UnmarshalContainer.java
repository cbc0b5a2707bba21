// Stand-in for the host's yyprotocol UnmarshalContainer: reads containers written by
// MarshalContainer (a four-byte count, then the elements) into the collection or map the caller
// passes, adding to what it already holds. Elements of a Marshallable list are made with the
// class's no-argument constructor.
package com.yy.mobile.yyprotocol.core;

import java.util.Collection;
import java.util.Map;

public class UnmarshalContainer {
    public static void unmarshalMapStringString(Unpack unpack, Map<String, String> map) {
        int count = unpack.popInt();
        for (int i = 0; i < count; i++) {
            String key = unpack.popString();
            String value = unpack.popString();
            map.put(key, value);
        }
    }

    public static <T extends Marshallable> void unmarshalColMarshallable(Unpack unpack, Collection<T> values, Class<T> type) {
        int count = unpack.popInt();
        for (int i = 0; i < count; i++) {
            T value;
            try {
                value = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + type.getName(), e);
            }
            value.unmarshall(unpack);
            values.add(value);
        }
    }

    public static void unmarshalColUint32(Unpack unpack, Collection<Uint32> values) {
        int count = unpack.popInt();
        for (int i = 0; i < count; i++) {
            values.add(unpack.popUint32());
        }
    }
}

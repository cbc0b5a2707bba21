// Stand-in for the host's ProtosMapper: the registry of ent protocol classes by their (max, min)
// type pair, so that an incoming packet can be turned into its class. Each class is made once
// with its no-argument constructor to read its pair; registering a pair again replaces the class.
package com.yymobile.core.ent;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.ent.protos.EntProtocolAdapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProtosMapper {
    private static final Map<Long, Class<? extends EntProtocolAdapter>> CLASSES = new ConcurrentHashMap<>();

    public static void add(Class<?>... protocols) {
        for (Class<?> protocol : protocols) {
            if (!EntProtocolAdapter.class.isAssignableFrom(protocol)) {
                throw new IllegalArgumentException(protocol.getName() + " is not an EntProtocolAdapter");
            }
            EntProtocolAdapter instance;
            try {
                instance = (EntProtocolAdapter) protocol.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot create " + protocol.getName(), e);
            }
            CLASSES.put(key(instance.getMaxType(), instance.getMinType()), protocol.asSubclass(EntProtocolAdapter.class));
        }
    }

    /** The class registered for this type pair, or null. */
    public static Class<? extends EntProtocolAdapter> find(Uint32 maxType, Uint32 minType) {
        return CLASSES.get(key(maxType, minType));
    }

    private static long key(Uint32 maxType, Uint32 minType) {
        return maxType.longValue() << 32 | minType.longValue();
    }
}

// Stand-in for the sniper framework's EventApi: the named buses of the host's plug-ins ("Live",
// "FlowRxBus"). Each is an RxBus of its own, made the first time its name is asked for.
package com.yy.android.sniper.api.event;

import com.yy.mobile.RxBus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EventApi {
    private static final Map<String, Object> BUSES = new ConcurrentHashMap<>();

    private EventApi() {
    }

    public static Object getPluginBus(String name) {
        return BUSES.computeIfAbsent(name, n -> new RxBus());
    }
}

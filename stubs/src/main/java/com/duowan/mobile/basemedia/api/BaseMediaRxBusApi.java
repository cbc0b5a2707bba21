// Stand-in for the base-media layer's sticky event store: it keeps the last event of each class
// posted on the host's default RxBus, so a listener that binds late can replay what it missed.
// Recording starts when the class is first used (the host touches INSTANCE early at start-up).
package com.duowan.mobile.basemedia.api;

import com.yy.mobile.RxBus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BaseMediaRxBusApi {
    public static final BaseMediaRxBusApi INSTANCE = new BaseMediaRxBusApi();

    private final Map<Class<?>, Object> lastEvents = new ConcurrentHashMap<>();

    private BaseMediaRxBusApi() {
        RxBus.getDefault().register(Object.class, false, true)
                .subscribe(event -> lastEvents.put(event.getClass(), event));
    }

    /** The last event of exactly this class posted since recording began, or null. */
    public <T> T getEvent(Class<T> eventType) {
        return eventType.cast(lastEvents.get(eventType));
    }
}

// Stand-in for the host's statistic service: get(type) answers the one sampling object of that
// class, made (through its no-argument constructor) on first use.
package com.yy.mobile.statistic;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StatisticService {
    private static final StatisticService INSTANCE = new StatisticService();

    private final Map<Class<?>, Object> samplings = new ConcurrentHashMap<>();

    public static StatisticService instance() {
        return INSTANCE;
    }

    public <T> T get(Class<T> type) {
        return type.cast(samplings.computeIfAbsent(type, t -> {
            try {
                return t.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create sampling " + t.getName(), e);
            }
        }));
    }
}

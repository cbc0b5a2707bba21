// Stand-in for the host's A/B test framework: the test number that the A/B server gave each layer.
package com.duowan.mobile.main.kinds;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KindStorage {
    private final Map<String, Integer> tests = new ConcurrentHashMap<>();

    public void putTest(String layerId, int test) {
        tests.put(layerId, test);
    }

    public int getTest(String layerId, int defaultTest) {
        Integer test = tests.get(layerId);
        return test == null ? defaultTest : test;
    }
}

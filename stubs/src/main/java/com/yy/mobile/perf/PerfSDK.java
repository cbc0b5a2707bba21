// Stand-in for the host's performance SDK: start/end time a measure (an id and a key); end logs
// the time taken and keeps it, readable through getCost. Nothing is sent anywhere.
package com.yy.mobile.perf;

import android.os.SystemClock;

import com.yy.mobile.util.log.MLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PerfSDK {
    private static final String TAG = "PerfSDK";
    private static final PerfSDK INSTANCE = new PerfSDK();

    private final Map<String, Long> started = new ConcurrentHashMap<>();
    private final Map<String, Long> costs = new ConcurrentHashMap<>();

    public static PerfSDK instance() {
        return INSTANCE;
    }

    public void start(int id, String key) {
        started.put(name(id, key), SystemClock.elapsedRealtime());
    }

    /** Ends a started measure; an end without a start is ignored. */
    public void end(int id, String key) {
        Long begin = started.remove(name(id, key));
        if (begin == null) {
            MLog.warn(TAG, "end without start: %d %s", id, key);
            return;
        }
        long cost = SystemClock.elapsedRealtime() - begin;
        costs.put(name(id, key), cost);
        MLog.debug(TAG, "%d %s took %d ms", id, key, cost);
    }

    /** The last measured time of id/key in ms, or -1 when none has ended yet. */
    public long getCost(int id, String key) {
        Long cost = costs.get(name(id, key));
        return cost == null ? -1 : cost;
    }

    private static String name(int id, String key) {
        return id + "/" + key;
    }
}

// Stand-in for the host's join-channel event sampling: collects the named events seen while
// joining (in order); checkEnd() closes the running sample when it holds any event. It records
// only and sends nothing anywhere.
package com.duowan.mobile.basemedia.api.statistic;

import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

public class JoinChannelEventSampling {
    private static final String TAG = "JoinChannelEventSampling";

    private final List<String> events = new ArrayList<>();
    private List<String> lastSample = new ArrayList<>();

    public synchronized void addEvent(String name, String value) {
        events.add(name + "=" + value);
    }

    public synchronized void checkEnd() {
        if (events.isEmpty()) {
            return;
        }
        lastSample = new ArrayList<>(events);
        events.clear();
        MLog.info(TAG, "join channel sample: %s", lastSample);
    }

    /** The events of the last closed sample, in order. */
    public synchronized List<String> getLastSample() {
        return new ArrayList<>(lastSample);
    }
}

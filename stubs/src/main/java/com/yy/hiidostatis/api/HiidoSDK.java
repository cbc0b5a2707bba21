// Stand-in for the statistics SDK: reportTimesEvent records each event (uid, event id, label,
// properties) and logs it; nothing is sent anywhere.
package com.yy.hiidostatis.api;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HiidoSDK {
    private static final String TAG = "HiidoSDK";
    private static final HiidoSDK INSTANCE = new HiidoSDK();

    private final List<Event> events = new ArrayList<>();

    public static HiidoSDK instance() {
        return INSTANCE;
    }

    public void reportTimesEvent(long uid, String eventId, String label, Property property) {
        Event event = new Event(uid, eventId, label, property);
        synchronized (events) {
            events.add(event);
        }
        MLog.debug(TAG, "reportTimesEvent %s", event);
    }

    /** The events reported so far, oldest first. */
    public List<Event> getReportedEvents() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }

    /** One reported event. */
    public static final class Event {
        public final long uid;
        public final String eventId;
        public final String label;
        public final Property property;

        public Event(long uid, String eventId, String label, Property property) {
            this.uid = uid;
            this.eventId = eventId;
            this.label = label;
            this.property = property;
        }

        @Override
        public String toString() {
            return "Event{uid=" + uid + ", eventId=" + eventId + ", label=" + label + ", " + property + "}";
        }
    }
}

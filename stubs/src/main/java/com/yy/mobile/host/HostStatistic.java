// Stand-in for the host's statistic cores (IHiidoStatisticCore, IHiddoStatisticChannelCore: the
// reports to the statistics service): nothing is sent anywhere; each report is kept, in order, as
// one line of text that the host can read back from reports ("<uid> <eventId> <label>
// <properties>", uid 0 when none is given, or "hardwareDecode <capable> <use> <prevCrashed>").
// getHdid answers the device id the host set.
package com.yy.mobile.host;

import com.duowan.mobile.basemedia.api.channel.hiidoStatistic.IHiddoStatisticChannelCore;
import com.yy.hiidostatis.defs.obj.Property;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class HostStatistic implements IHiidoStatisticCore, IHiddoStatisticChannelCore {
    public final List<String> reports = new CopyOnWriteArrayList<>();
    public volatile String hdid = "";

    @Override
    public void sendEventStatistic(String eventId, String label) {
        sendEventStatistic(0, eventId, label, Collections.emptyMap());
    }

    @Override
    public void sendEventStatistic(String eventId, String label, Map<String, String> properties) {
        sendEventStatistic(0, eventId, label, properties);
    }

    @Override
    public void sendEventStatistic(String eventId, String label, Property property) {
        sendEventStatistic(0, eventId, label, property);
    }

    @Override
    public void sendEventStatistic(long uid, String eventId, String label) {
        sendEventStatistic(uid, eventId, label, Collections.emptyMap());
    }

    @Override
    public void sendEventStatistic(long uid, String eventId, String label, Property property) {
        sendEventStatistic(uid, eventId, label, property == null ? null : property.getProperties());
    }

    @Override
    public void sendEventStatistic(long uid, String eventId, String label, Map<String, String> properties) {
        reports.add(uid + " " + eventId + " " + label + " " + (properties == null ? "{}" : properties));
    }

    @Override
    public void sendHardwareDecodePrevCrashed(boolean capableHardwareDecode, boolean useHardwareDecode,
                                              boolean prevCrashed) {
        reports.add("hardwareDecode " + capableHardwareDecode + " " + useHardwareDecode + " " + prevCrashed);
    }

    @Override
    public String getHdid() {
        return hdid;
    }

    @Override
    public void sendEventStatistic_Channel_5_2(long uid, String eventId, String label) {
        sendEventStatistic(uid, eventId, label);
    }

    @Override
    public void sendEventStatistic_Channel(long uid, String eventId, String label, Property property) {
        sendEventStatistic(uid, eventId, label, property);
    }
}

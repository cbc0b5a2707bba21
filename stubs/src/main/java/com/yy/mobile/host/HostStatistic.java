// Stand-in for the host's statistic cores (IHiidoStatisticCore, IHiddoStatisticChannelCore): each
// report is logged and kept, in the order sent, as "eventId/label" (sent()); nothing leaves the
// app.
package com.yy.mobile.host;

import com.duowan.mobile.basemedia.api.channel.hiidoStatistic.IHiddoStatisticChannelCore;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HostStatistic implements IHiidoStatisticCore, IHiddoStatisticChannelCore {
    private final List<String> sent = new ArrayList<>();

    /** The reports sent so far, each as "eventId/label". */
    public synchronized List<String> sent() {
        return new ArrayList<>(sent);
    }

    private synchronized void report(long uid, String eventId, String label, Object properties) {
        sent.add(eventId + "/" + label);
        MLog.info("HostStatistic", "event %s/%s uid=%d %s", eventId, label, uid, properties == null ? "" : properties);
    }

    @Override
    public void sendEventStatistic(String eventId, String label, Property property) {
        report(0, eventId, label, property);
    }

    @Override
    public void sendEventStatistic(String eventId, String label) {
        report(0, eventId, label, null);
    }

    @Override
    public void sendEventStatistic(String eventId, String label, Map<String, String> properties) {
        report(0, eventId, label, properties);
    }

    @Override
    public void sendEventStatistic(long uid, String eventId, String label) {
        report(uid, eventId, label, null);
    }

    @Override
    public void sendEventStatistic(long uid, String eventId, String label, Map<String, String> properties) {
        report(uid, eventId, label, properties);
    }

    @Override
    public void sendEventStatistic(long uid, String eventId, String label, Property property) {
        report(uid, eventId, label, property);
    }

    @Override
    public void sendHardwareDecodePrevCrashed(boolean capableHardwareDecode, boolean useHardwareDecode, boolean prevCrashed) {
        report(0, "hardwareDecode", capableHardwareDecode + "," + useHardwareDecode + "," + prevCrashed, null);
    }

    @Override
    public String getHdid() {
        return "host-device";
    }

    @Override
    public void sendEventStatistic_Channel_5_2(long uid, String eventId, String label) {
        report(uid, eventId, label, null);
    }

    @Override
    public void sendEventStatistic_Channel(long uid, String eventId, String label, Property property) {
        report(uid, eventId, label, property);
    }
}

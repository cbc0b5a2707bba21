// Stand-in for the host's statistic core (IHiidoStatisticCore): each report is written to the log
// (nothing is sent anywhere); the device id is a fixed example value.
package com.yy.mobile.host;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import java.util.Map;

public class HostStatistics implements IHiidoStatisticCore {
    private static final String TAG = "HostStatistics";

    @Override
    public void sendEventStatistic(String eventId, String label, Property property) {
        MLog.info(TAG, "event " + eventId + "/" + label + " " + property);
    }

    @Override
    public void sendEventStatistic(String eventId, String label) {
        MLog.info(TAG, "event " + eventId + "/" + label);
    }

    @Override
    public void sendEventStatistic(String eventId, String label, Map<String, String> properties) {
        MLog.info(TAG, "event " + eventId + "/" + label + " " + properties);
    }

    @Override
    public void sendEventStatistic(long uid, String eventId, String label) {
        MLog.info(TAG, "event " + eventId + "/" + label + " uid " + uid);
    }

    @Override
    public void sendEventStatistic(long uid, String eventId, String label, Map<String, String> properties) {
        MLog.info(TAG, "event " + eventId + "/" + label + " uid " + uid + " " + properties);
    }

    @Override
    public void sendEventStatistic(long uid, String eventId, String label, Property property) {
        MLog.info(TAG, "event " + eventId + "/" + label + " uid " + uid + " " + property);
    }

    @Override
    public void sendHardwareDecodePrevCrashed(boolean capableHardwareDecode, boolean useHardwareDecode, boolean prevCrashed) {
        MLog.info(TAG, "hardware decode capable " + capableHardwareDecode + ", used " + useHardwareDecode
                + ", crashed before " + prevCrashed);
    }

    @Override
    public String getHdid() {
        return "example-hdid";
    }
}

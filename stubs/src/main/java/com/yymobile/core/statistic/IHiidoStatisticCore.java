// Stand-in for the host's statistic core: reports events, with or without the reporting uid and
// properties (a Property or a plain map), the hardware-decode crash report, and the device id
// (hdid) the reports carry.
package com.yymobile.core.statistic;

import com.yy.hiidostatis.defs.obj.Property;

import java.util.Map;

public interface IHiidoStatisticCore extends IBaseHiidoStatisticCore {
    void sendEventStatistic(String eventId, String label);

    void sendEventStatistic(String eventId, String label, Map<String, String> properties);

    void sendEventStatistic(long uid, String eventId, String label);

    void sendEventStatistic(long uid, String eventId, String label, Map<String, String> properties);

    void sendEventStatistic(long uid, String eventId, String label, Property property);

    void sendHardwareDecodePrevCrashed(boolean capableHardwareDecode, boolean useHardwareDecode, boolean prevCrashed);

    String getHdid();
}

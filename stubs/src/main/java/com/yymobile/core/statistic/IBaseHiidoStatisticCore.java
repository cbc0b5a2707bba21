// Stand-in for the host's base statistic core: reports one event (id, label and properties).
package com.yymobile.core.statistic;

import com.yy.hiidostatis.defs.obj.Property;
import com.yymobile.core.IBaseCore;

public interface IBaseHiidoStatisticCore extends IBaseCore {
    void sendEventStatistic(String eventId, String label, Property property);
}

// Stand-in for the host's channel statistic core (events reported with the channel attached).
package com.duowan.mobile.basemedia.api.channel.hiidoStatistic;

import com.yy.hiidostatis.defs.obj.Property;
import com.yymobile.core.IBaseCore;

public interface IHiddoStatisticChannelCore extends IBaseCore {
    void sendEventStatistic_Channel_5_2(long uid, String eventId, String label);

    void sendEventStatistic_Channel(long uid, String eventId, String label, Property property);
}

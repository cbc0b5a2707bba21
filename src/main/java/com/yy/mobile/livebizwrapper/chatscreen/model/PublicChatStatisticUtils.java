/*
 * Sends the live public chat air-ticket exposure and click events through the statistic core. Both
 * events use the same event id and the login uid but carry different labels. Exposure fills key1
 * from the current top channel id, while click takes the source channel id from its caller.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import java.util.HashMap;
import java.util.Map;

public class PublicChatStatisticUtils {
    public static final String EVENT_ID_LIVE_PUBLIC_CHAT = "51038";
    public static final String EVENT_LABEL_PUBLIC_CHAT_AIR_TICKET_EXPOSURE = "0003";
    public static final String EVENT_LABEL_PUBLIC_CHAT_AIR_TICKET_CLICK = "0004";

    /**
     * Top sid of the current channel, used as key1 of the exposure event.
     */
    public static long getChannelId() {
        return ChannelApi.Factory.get().getCurrentChannelInfo().topSid;
    }
    /**
     * 公屏航线动态标签div的曝光埋点
     * @param toSid
     */
    public static void reportChatAirTicketExposure(long toSid) {
        // key2 is built by string concatenation, which yields the same text as String.valueOf does
        // for the click event.
        Map<String, String> property = new HashMap();
        //当前频道号
        property.put("key1", String.valueOf(getChannelId()));
        //广播频道ID
        property.put("key2", toSid + "");
        CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), EVENT_ID_LIVE_PUBLIC_CHAT, EVENT_LABEL_PUBLIC_CHAT_AIR_TICKET_EXPOSURE, property);
    }

    /**
     * 公屏航线动态标签div的点击埋点
     * @param fromSid
     * @param toSid
     * @param toChannelUid
     */
    public static void reportChatAirTicketClick(long fromSid, long toSid,long toChannelUid) {
        // Each of the three ids becomes a decimal string; key3 holds the target channel owner's
        // uid.
        Map<String, String> property = new HashMap();
        //当前频道号
        property.put("key1", String.valueOf(fromSid));
        //广播频道ID
        property.put("key2", String.valueOf(toSid));
        //跳转的目标频道所有者UID
        property.put("key3", String.valueOf(toChannelUid));
        CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), EVENT_ID_LIVE_PUBLIC_CHAT, EVENT_LABEL_PUBLIC_CHAT_AIR_TICKET_CLICK, property);
    }

}

/*
 * Builds statistic properties from the current channel and sends events through
 * IHiidoStatisticCore. createliveChannelBaseProperty reads the channel id, template id and top mic
 * id through ChannelApi. The id getters fall back to 0 when the channel API, or the channel info,
 * is absent, and the template and business getters fall back to "" when the API is absent.
 */
package com.yy.mobile.livebizwrapper.chatscreen;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import java.util.HashMap;
import java.util.Map;

public class LiveStatistic {
    private static final String TAG = "LiveStatistic";

    public static Map<String, String> createliveChannelBaseProperty() {
        Map<String, String> property = new HashMap<>();
        // With no channel API, the three keys hold "0", "" and "0"; key1 carries the channel's
        // topSid.
        property.put("key1", String.valueOf(getChannelId()));
        property.put("key2", getTemplateId());
        property.put("key3", String.valueOf(getCurrentTopMicId()));

        return property;
    }

    public static void liveChannelBaseProperty(long uid, String biz, String desc) {
        IHiidoStatisticCore iHiidoSDKCore = CoreFactory.getCore(IHiidoStatisticCore.class);
        iHiidoSDKCore.sendEventStatistic(uid, biz, desc, createliveChannelBaseProperty());
    }

    /**
     * The caller's map is changed in place, and the base keys overwrite any caller values under
     * key1 to key3; a null map is replaced with a new one.
     */
    public static void liveChannelBaseProperty(long uid, String biz, String desc, Map<String, String> property) {
        if (property == null) {
            property = new HashMap<>();
        }
        property.putAll(createliveChannelBaseProperty());

        IHiidoStatisticCore iHiidoSDKCore = CoreFactory.getCore(IHiidoStatisticCore.class);
        iHiidoSDKCore.sendEventStatistic(uid, biz, desc, property);
    }

    public static long getCurrentTopMicId() {
        long curtopMicid = 0;
        if (ChannelApi.Factory.get() != null) {
            curtopMicid = ChannelApi.Factory.get().getCurrentTopMicId();
        }
        return curtopMicid;
    }

    public static long getChannelId() {
        long channelid = 0;
        if (ChannelApi.Factory.get() != null && ChannelApi.Factory.get().getCurrentChannelInfo() != null) {
            ChannelInfo mCurrentChannelLink = ChannelApi.Factory.get().getCurrentChannelInfo();
            // The channel id used here is the topSid of the current channel info.
            channelid = mCurrentChannelLink.topSid;
        }
        return channelid;
    }

    public static String getTemplateId() {
        String templateid = "";
        if (ChannelApi.Factory.get() != null) {
            templateid = ChannelApi.Factory.get().getTemplateId();
        }
        return templateid;
    }

    /**
     * Returns "" when there is no channel API; otherwise it returns whatever the API gives.
     */
    public static String getBusinessId() {
        String templateid = "";
        if (ChannelApi.Factory.get() != null) {
            templateid = ChannelApi.Factory.get().getBusinessId();
        }
        return templateid;
    }
}

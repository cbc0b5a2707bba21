/*
 * Holds statistic event id constants and builds the base property for plugin center statistics
 * from the current channel. getBaseProperty always sets key1 to the top channel id and key2 to the
 * current top mic id, and each falls back to "0" when its channel data is missing.
 */
package com.yy.mobile.livebizwrapper.plugincenter;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.yy.hiidostatis.defs.obj.Property;
import com.yymobile.core.channel.ChannelInfo;

public class PluginHiidoStatistic {

    public static final String EVENT_ID_PLUGIN_CENTER_EVENT = "51710";
    public static final String EVENT_ID_SLIDE_MANAGER_CLICK = "0001";
    public static final String EVENT_ID_SLIDE_INTERACT_CLICK = "0002";
    public static final String EVENT_ID_LIVE_INTERACT_CLICK = "0006";
    public static final String EVENT_ID_LABEL_AUTH_BTN_CLICK = "0010";
    public static final String EVENT_ID_LABEL_BACK_BTN_CLICK = "0011";
    public static final String EVENT_ID_ADD_AUTHORITY_CLICK = "0012";
    public static final String EVENT_ID_ADD_MIC_CLICK = "0013";
    public static final String EVENT_ID_AUTHORITY_TAB_CLICK = "0014";
    public static final String EVENT_ID_DELETE_AUTHORITY_CLICK = "0015";
    public static final String EVENT_ID_TOP_BANNER_SHOW = "0016";
    public static final String EVENT_ID_TOP_BANNER_CLICK = "0017";

    public static Property getBaseProperty() {
        Property property = new Property();
        ChannelApi channelLinkCore = ChannelApi.Factory.get();
        // If ChannelApi is missing, or it has no current channel info, key1 is set to "0".
        ChannelInfo channelInfo = channelLinkCore != null ? channelLinkCore.getCurrentChannelInfo() : null;
        if (channelInfo == null) {
            property.putString("key1", "0");
        } else {
            property.putString("key1", String.valueOf(channelInfo.topSid));
        }
        if (channelLinkCore != null) {
            // String concatenation turns the mic id into decimal text; for an id of 123, key2
            // becomes "123".
            property.putString("key2", channelLinkCore.getCurrentTopMicId() + "");
        } else {
            property.putString("key2", "0");
        }
        return property;
    }
}

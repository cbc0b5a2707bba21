// Stand-in for the host's ChannelInfo: the current channel as the channel service reports it.
package com.yymobile.core.channel;

public class ChannelInfo {
    public long topSid;
    public long subSid;
    public long topASid;
    public long sitOwner;

    public String getId() {
        return topSid + "_" + subSid;
    }
}

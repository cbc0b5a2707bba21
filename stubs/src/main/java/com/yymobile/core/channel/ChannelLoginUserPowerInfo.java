// Stand-in for the host's ChannelLoginUserPowerInfo: the logged-in user's powers in a channel, as
// the channel service reports them (only the top channel id is used so far).
package com.yymobile.core.channel;

public class ChannelLoginUserPowerInfo {
    public long topSid;
}

// Stand-in for the host's ChannelLoginUserPowerInfo: the logged-in user's powers in the channel
// whose top id it carries, as the channel service reports them; the roles are asked per channel
// (top sid, sub sid) and answered by the host's implementation.
package com.yymobile.core.channel;

public abstract class ChannelLoginUserPowerInfo {
    public long topSid;

    public abstract boolean isChannelMember(long topSid, long subSid);

    public abstract boolean isChannelGuest(long topSid, long subSid);

    /** Manager of the channel. */
    public abstract boolean isChannelMA(long topSid, long subSid);

    /** A role below manager. */
    public abstract boolean isChannelMABelow(long topSid, long subSid);
}

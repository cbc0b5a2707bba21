// Stand-in for the host's ChannelInfo: the current channel as the channel service reports it
// (ids, name and logo, type and speaking mode, and the chat limits the channel sets for guests).
package com.yymobile.core.channel;

public class ChannelInfo {
    public long topSid;
    public long subSid;
    public long topASid;
    public long sitOwner;
    public String channelName = "";
    public String channelLogo = "";

    public ChannelType channelType = ChannelType.NULL_TYPE;
    public ChannelMode channelMode = ChannelMode.Free_Mode;
    /** Seconds each user holds the mic in mic-queue mode. */
    public long sitMicorTime;
    public boolean guestJoinMaixu;
    public boolean forbidGuestVoice;

    public boolean isGuestLimited;
    public boolean forbidGuestSendUrl;
    public boolean forbidMemberSendUrl;
    /** The longest chat text a guest may send. */
    public int guestMaxLength;
    public boolean isTxtLimit;
    /** Seconds a user must wait between two chat texts when isTxtLimit is set. */
    public int txtLimitTime;
    /** Minutes a guest must stay in the channel before chatting. */
    public int guestWaitingTime;
    /** When the user entered the channel, in seconds since the epoch; 0 when unknown. */
    public long enterChannelTime;
    /** Whether the channel was closed because it failed an audit. */
    public boolean auditFailedClose;

    public String getId() {
        return topSid + "_" + subSid;
    }

    public boolean closeReasonDuetoAuditFailed() {
        return auditFailedClose;
    }

    @Override
    public String toString() {
        return "ChannelInfo{topSid=" + topSid + ", subSid=" + subSid + ", topASid=" + topASid
                + ", channelType=" + channelType + ", channelMode=" + channelMode + ", sitMicorTime=" + sitMicorTime + "}";
    }

    public enum ChannelType {
        NULL_TYPE,
        Ent_Type
    }

    public enum ChannelMode {
        Free_Mode,
        ADMIN_Mode,
        MicQueue_Mode
    }
}

// Stand-in for the host's ChannelTicketInfo: one channel ticket found in a text (the top channel
// it leads to, and its sub channel, 0 when the ticket names none).
package com.yy.mobile.richtext;

public class ChannelTicketInfo {
    public long sid;
    public long subSid;

    public ChannelTicketInfo(long sid, long subSid) {
        this.sid = sid;
        this.subSid = subSid;
    }

    @Override
    public String toString() {
        return "ChannelTicketInfo{sid=" + sid + ", subSid=" + subSid + "}";
    }
}

// Stand-in for the host's NoticeMessage: a system notice in the public chat, with the priority
// it is shown at (higher first).
package com.yymobile.core.channel;

public class NoticeMessage extends ChannelMessage {
    public int priority;

    public NoticeMessage() {
    }

    public NoticeMessage(NoticeMessage other) {
        super(other);
        priority = other.priority;
    }
}

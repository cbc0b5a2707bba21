// Stand-in for the host's PublicChatMessage: a line a user typed into the public chat.
package com.yymobile.core.channel;

public class PublicChatMessage extends ChannelMessage {
    public PublicChatMessage() {
    }

    public PublicChatMessage(PublicChatMessage other) {
        super(other);
    }
}

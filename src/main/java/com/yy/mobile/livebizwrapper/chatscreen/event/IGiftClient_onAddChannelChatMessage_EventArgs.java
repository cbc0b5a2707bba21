/*
 * Holder for a single ChannelMessage, stored once by the constructor in a public final field.
 */
package com.yy.mobile.livebizwrapper.chatscreen.event;

import com.yymobile.core.channel.ChannelMessage;

/**
 * Params: channelMessage – 频道消息
 */
public final class IGiftClient_onAddChannelChatMessage_EventArgs {
    public final ChannelMessage mChannelMessage;

    public IGiftClient_onAddChannelChatMessage_EventArgs(final ChannelMessage channelMessage) {
        mChannelMessage = channelMessage;
    }

}

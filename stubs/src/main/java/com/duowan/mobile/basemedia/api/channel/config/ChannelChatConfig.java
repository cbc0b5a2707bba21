// Stand-in for the host's channel chat config: the switches of the public-chat filter rules
// (air-ticket rule, text-length rule). The host or its config service sets them; both start off.
package com.duowan.mobile.basemedia.api.channel.config;

public final class ChannelChatConfig {
    private static final ChannelChatConfig INSTANCE = new ChannelChatConfig();

    public volatile boolean channelChatTicketKey;
    public volatile boolean channelChatTextKey;

    private ChannelChatConfig() {
    }

    public static ChannelChatConfig getInstance() {
        return INSTANCE;
    }
}

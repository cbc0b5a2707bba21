// Stand-in shell: to be filled from its callers.
package com.duowan.mobile.basemedia.api.channel.config;

public class ChannelChatConfig {
}

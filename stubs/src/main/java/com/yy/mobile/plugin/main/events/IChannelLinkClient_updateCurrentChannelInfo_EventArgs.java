// Stand-in for the host's channel event updateCurrentChannelInfo, posted on the default bus by the channel service.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelInfo;

public final class IChannelLinkClient_updateCurrentChannelInfo_EventArgs {
    private final ChannelInfo mChannelInfo;

    public IChannelLinkClient_updateCurrentChannelInfo_EventArgs(ChannelInfo channelInfo) {
        mChannelInfo = channelInfo;
    }

    public ChannelInfo getChannelInfo() {
        return mChannelInfo;
    }
}

// Stand-in for the host's mic-state event: the mic queue of this channel was closed.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelInfo;

public final class IChannelMicStateClient_channelMicStateisColse_EventArgs {
    private final ChannelInfo mChannelInfo;

    public IChannelMicStateClient_channelMicStateisColse_EventArgs(ChannelInfo channelInfo) {
        mChannelInfo = channelInfo;
    }

    public ChannelInfo getChannelInfo() {
        return mChannelInfo;
    }
}

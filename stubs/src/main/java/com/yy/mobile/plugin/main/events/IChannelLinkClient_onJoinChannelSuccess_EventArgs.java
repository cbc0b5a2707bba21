// Stand-in for the host's channel event onJoinChannelSuccess, posted on the default bus by the channel service.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelInfo;

public final class IChannelLinkClient_onJoinChannelSuccess_EventArgs {
    private final ChannelInfo mInfo;

    public IChannelLinkClient_onJoinChannelSuccess_EventArgs(ChannelInfo info) {
        mInfo = info;
    }

    public ChannelInfo getInfo() {
        return mInfo;
    }
}

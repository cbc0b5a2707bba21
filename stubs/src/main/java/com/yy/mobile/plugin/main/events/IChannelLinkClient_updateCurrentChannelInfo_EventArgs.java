// Stand-in for the host's channel event updateCurrentChannelInfo, posted on the default bus by the channel service.
// It carries the new channel info and the one it replaces; with no previous info the old one is
// an empty ChannelInfo, never null.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelInfo;

public final class IChannelLinkClient_updateCurrentChannelInfo_EventArgs {
    private final ChannelInfo mChannelInfo;
    private final ChannelInfo mOldChannelInfo;

    public IChannelLinkClient_updateCurrentChannelInfo_EventArgs(ChannelInfo channelInfo) {
        this(channelInfo, null);
    }

    public IChannelLinkClient_updateCurrentChannelInfo_EventArgs(ChannelInfo channelInfo, ChannelInfo oldChannelInfo) {
        mChannelInfo = channelInfo;
        mOldChannelInfo = oldChannelInfo != null ? oldChannelInfo : new ChannelInfo();
    }

    public ChannelInfo getChannelInfo() {
        return mChannelInfo;
    }

    public ChannelInfo getOldChannelInfo() {
        return mOldChannelInfo;
    }
}

// Stand-in for the host's mic-state event: the mic queue of this channel was opened.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelInfo;

public final class IChannelMicStateClient_channelMicStateisOpen_EventArgs {
    private final ChannelInfo mInfo;

    public IChannelMicStateClient_channelMicStateisOpen_EventArgs(ChannelInfo info) {
        mInfo = info;
    }

    public ChannelInfo getInfo() {
        return mInfo;
    }
}

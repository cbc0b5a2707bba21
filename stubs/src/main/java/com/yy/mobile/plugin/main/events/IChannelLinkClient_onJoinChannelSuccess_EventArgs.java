// Stand-in for the host's channel event onJoinChannelSuccess, posted on the default bus by the channel service.
// changeSubChannel is true when the join only moved to another sub channel of the same top channel.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelInfo;

public final class IChannelLinkClient_onJoinChannelSuccess_EventArgs {
    private final ChannelInfo mInfo;
    private final boolean mChangeSubChannel;

    public IChannelLinkClient_onJoinChannelSuccess_EventArgs(ChannelInfo info) {
        this(info, false);
    }

    public IChannelLinkClient_onJoinChannelSuccess_EventArgs(ChannelInfo info, boolean changeSubChannel) {
        mInfo = info;
        mChangeSubChannel = changeSubChannel;
    }

    public ChannelInfo getInfo() {
        return mInfo;
    }

    public boolean getChangeSubChannel() {
        return mChangeSubChannel;
    }
}

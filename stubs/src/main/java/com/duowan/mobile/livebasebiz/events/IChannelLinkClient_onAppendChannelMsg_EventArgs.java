// Stand-in for the live base plug-in's channel event: append this message to the public chat.
package com.duowan.mobile.livebasebiz.events;

import com.yymobile.core.channel.ChannelMessage;

public final class IChannelLinkClient_onAppendChannelMsg_EventArgs {
    private final ChannelMessage mMessage;

    public IChannelLinkClient_onAppendChannelMsg_EventArgs(ChannelMessage message) {
        mMessage = message;
    }

    public ChannelMessage getMessage() {
        return mMessage;
    }
}

// Stand-in for the host's channel event: the channel asked for does not exist.
package com.yy.mobile.plugin.main.events;

public final class IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs {
}

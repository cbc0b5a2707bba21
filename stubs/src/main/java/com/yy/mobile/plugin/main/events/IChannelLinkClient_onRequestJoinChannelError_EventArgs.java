// Stand-in for the host's channel event: the join request failed.
package com.yy.mobile.plugin.main.events;

public final class IChannelLinkClient_onRequestJoinChannelError_EventArgs {
}

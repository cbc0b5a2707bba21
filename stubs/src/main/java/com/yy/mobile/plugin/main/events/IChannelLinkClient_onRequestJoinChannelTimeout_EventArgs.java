// Stand-in for the host's channel event: the join request timed out.
package com.yy.mobile.plugin.main.events;

public final class IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs {
}

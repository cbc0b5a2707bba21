// Stand-in for the host's channel event: the logged-in user's roles in the current channel
// changed.
package com.yy.mobile.plugin.main.events;

public final class IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs {
}

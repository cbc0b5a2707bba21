// Stand-in for the host's channel event: the online count of the current channel changed (the
// live room reads the count again itself).
package com.yy.mobile.plugin.main.events;

public final class IChannelLinkClient_updateCurrentChannelOnlineCount_EventArgs {
}

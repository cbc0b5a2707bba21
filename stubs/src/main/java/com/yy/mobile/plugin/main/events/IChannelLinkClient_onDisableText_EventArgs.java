// Stand-in shell: to be filled from its callers.
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_onDisableText_EventArgs {
}

// Stand-in shell: to be filled from its callers.
package com.yy.mobile.plugin.main.event;

public class IAnchorInfoCardClient_onShowAnchorCardWithTLove_EventArgs {
}

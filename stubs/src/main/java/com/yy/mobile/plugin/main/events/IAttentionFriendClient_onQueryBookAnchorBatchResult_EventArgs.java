// Stand-in shell: to be filled from its callers.
package com.yy.mobile.plugin.main.events;

public class IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs {
}

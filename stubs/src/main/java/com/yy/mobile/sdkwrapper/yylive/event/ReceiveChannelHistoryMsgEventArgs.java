// Stand-in shell: to be filled from its callers.
package com.yy.mobile.sdkwrapper.yylive.event;

public class ReceiveChannelHistoryMsgEventArgs {
}

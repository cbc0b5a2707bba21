// Stand-in for the live base plug-in's event: the user touched the public chat list (the live
// room posts it on the default bus).
package com.duowan.mobile.livebasebiz.event;

public final class IPublicChatBroadcastClient_onTouchPublicChat_EventArgs {
}

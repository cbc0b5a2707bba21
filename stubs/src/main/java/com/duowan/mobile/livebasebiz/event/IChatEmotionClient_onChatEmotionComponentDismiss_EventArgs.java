// Stand-in for the live base plug-in's chat event: the chat input pop-up was dismissed (the live
// room posts it on the default bus).
package com.duowan.mobile.livebasebiz.event;

public final class IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs {
}

// Stand-in for the live base plug-in's chat event: delete one unit backwards in the chat input
// (as the emotion panel's delete key does).
package com.duowan.mobile.livebasebiz.event;

public final class IChatEmotionClient_onDeleteInputMsg_EventArgs {
}

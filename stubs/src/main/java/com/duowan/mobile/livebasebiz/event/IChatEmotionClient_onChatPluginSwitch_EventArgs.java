// Stand-in for the live base plug-in's chat event: a chat plug-in panel was switched on (true) or
// off (false).
package com.duowan.mobile.livebasebiz.event;

public final class IChatEmotionClient_onChatPluginSwitch_EventArgs {
    private final boolean mChatPluginSwitch;

    public IChatEmotionClient_onChatPluginSwitch_EventArgs(boolean chatPluginSwitch) {
        mChatPluginSwitch = chatPluginSwitch;
    }

    public boolean getChatPluginSwitch() {
        return mChatPluginSwitch;
    }
}

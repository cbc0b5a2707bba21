// Stand-in for the live base plug-in's chat event: the chat input was shown (true) or hidden
// (false); the live room posts it on the default bus.
package com.duowan.mobile.livebasebiz.event;

public final class IChatEmotionClient_onChatInputSwitch_EventArgs {
    private final boolean mChatInputSwitch;

    public IChatEmotionClient_onChatInputSwitch_EventArgs(boolean chatInputSwitch) {
        mChatInputSwitch = chatInputSwitch;
    }

    public boolean getChatInputSwitch() {
        return mChatInputSwitch;
    }
}

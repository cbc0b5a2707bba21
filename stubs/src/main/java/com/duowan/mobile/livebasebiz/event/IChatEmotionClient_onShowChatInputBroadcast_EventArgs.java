// Stand-in for the live base plug-in's chat event: open (true) the chat input; the live room
// posts it on the default bus after a login, with a second flag that nothing in the live room reads.
package com.duowan.mobile.livebasebiz.event;

public final class IChatEmotionClient_onShowChatInputBroadcast_EventArgs {
    private final boolean mShowChatInput;
    private final boolean mSecondFlag;

    public IChatEmotionClient_onShowChatInputBroadcast_EventArgs(boolean showChatInput, boolean secondFlag) {
        mShowChatInput = showChatInput;
        mSecondFlag = secondFlag;
    }

    public boolean getShowChatInput() {
        return mShowChatInput;
    }
}

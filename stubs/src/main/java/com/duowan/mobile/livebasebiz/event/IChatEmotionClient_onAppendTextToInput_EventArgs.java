// Stand-in for the live base plug-in's chat event: append this text to the chat input.
package com.duowan.mobile.livebasebiz.event;

public final class IChatEmotionClient_onAppendTextToInput_EventArgs {
    private final String mMsg;

    public IChatEmotionClient_onAppendTextToInput_EventArgs(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}

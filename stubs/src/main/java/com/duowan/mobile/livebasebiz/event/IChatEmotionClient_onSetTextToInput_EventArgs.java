// Stand-in for the live base plug-in's chat event: replace the chat input's text with this one.
package com.duowan.mobile.livebasebiz.event;

public final class IChatEmotionClient_onSetTextToInput_EventArgs {
    private final String mMsg;

    public IChatEmotionClient_onSetTextToInput_EventArgs(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}

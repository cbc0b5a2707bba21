// Stand-in for the host's mic event: a notice text for the anchor to show at once.
package com.yy.mobile.plugin.main.event;

public final class IMicClient_notifyAnchorImMediateOPlayer_EventArgs {
    private final String mMsg;

    public IMicClient_notifyAnchorImMediateOPlayer_EventArgs(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}

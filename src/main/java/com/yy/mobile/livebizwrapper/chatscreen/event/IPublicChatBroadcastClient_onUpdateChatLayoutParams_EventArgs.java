/*
 * Wraps one RelativeLayout.LayoutParams for the message list; getParams returns that same object,
 * so changes made through it reach every holder of the reference.
 */
package com.yy.mobile.livebizwrapper.chatscreen.event;

import android.widget.RelativeLayout;

/**
 * Params: params – 消息列表布局参数
 */
public final class IPublicChatBroadcastClient_onUpdateChatLayoutParams_EventArgs {

    private final RelativeLayout.LayoutParams mParams;


    public IPublicChatBroadcastClient_onUpdateChatLayoutParams_EventArgs(final RelativeLayout.LayoutParams params) {
        mParams = params;
    }

    public RelativeLayout.LayoutParams getParams() {
        return mParams;
    }

}

/*
 * Carries one public-screen height, stored privately by the constructor and read only through
 * getHeight.
 */
package com.yy.mobile.livebizwrapper.chatscreen.event;

/**
 * Params: height – 公屏高度
 */
public final class IPublicCha_onUpdatePublicScreenHeight_EventArgs {

    private int height;

    public IPublicCha_onUpdatePublicScreenHeight_EventArgs(final int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}

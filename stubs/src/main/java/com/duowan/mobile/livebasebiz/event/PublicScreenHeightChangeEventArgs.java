// Stand-in for the live base plug-in's event: the public chat screen was asked for this height in
// px (the live room posts it on the default bus).
package com.duowan.mobile.livebasebiz.event;

public final class PublicScreenHeightChangeEventArgs {
    private final int mHeight;

    public PublicScreenHeightChangeEventArgs(int height) {
        mHeight = height;
    }
}

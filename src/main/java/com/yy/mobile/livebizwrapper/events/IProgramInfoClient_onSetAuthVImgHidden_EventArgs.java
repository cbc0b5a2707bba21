/*
 * Immutable event carrying one boolean flag, mIsHidden, set once at construction.
 */
package com.yy.mobile.livebizwrapper.events;

public final class IProgramInfoClient_onSetAuthVImgHidden_EventArgs {

    public final boolean mIsHidden;

    public IProgramInfoClient_onSetAuthVImgHidden_EventArgs(boolean isHidden) {
        mIsHidden = isHidden;
    }
}

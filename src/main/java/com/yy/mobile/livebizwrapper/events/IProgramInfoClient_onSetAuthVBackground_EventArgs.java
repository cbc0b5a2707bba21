/*
 * Immutable event carrying an Android Drawable, shared by reference with whoever built the event.
 */
package com.yy.mobile.livebizwrapper.events;

import android.graphics.drawable.Drawable;

public final class IProgramInfoClient_onSetAuthVBackground_EventArgs {

    public final Drawable mDrawable;

    public IProgramInfoClient_onSetAuthVBackground_EventArgs(Drawable drawable) {
        mDrawable = drawable;
    }
}

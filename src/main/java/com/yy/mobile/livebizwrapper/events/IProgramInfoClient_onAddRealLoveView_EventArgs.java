/*
 * Immutable wrapper for a single Android View, stored by reference without checks.
 */
package com.yy.mobile.livebizwrapper.events;

import android.view.View;

public final class IProgramInfoClient_onAddRealLoveView_EventArgs {

    public final View mView;

    public IProgramInfoClient_onAddRealLoveView_EventArgs(View view) {
        mView = view;
    }
}

/*
 * Immutable event passing one Android View by reference, the same shape as the other add-view
 * events.
 */
package com.yy.mobile.livebizwrapper.events;

import android.view.View;

public final class IProgramInfoClient_onAddRealLoveInviteView_EventArgs {

    public final View mView;

    public IProgramInfoClient_onAddRealLoveInviteView_EventArgs(View view) {
        mView = view;
    }
}

/*
 * Immutable event handing over an Android View; receivers get the same instance, not a copy.
 */
package com.yy.mobile.livebizwrapper.events;

import android.view.View;

public final class IProgramInfoClient_onAddNobleGradeView_EventArgs {

    public final View mView;

    public IProgramInfoClient_onAddNobleGradeView_EventArgs(View view) {
        mView = view;
    }
}

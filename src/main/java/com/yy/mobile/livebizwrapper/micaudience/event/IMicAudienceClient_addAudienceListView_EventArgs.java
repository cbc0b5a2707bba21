/*
 * Immutable event payload holding the audience list View to add.
 */
package com.yy.mobile.livebizwrapper.micaudience.event;

import android.view.View;

public final class IMicAudienceClient_addAudienceListView_EventArgs{
    public final View mView;

    public IMicAudienceClient_addAudienceListView_EventArgs(View view){
        mView = view;
    }
}

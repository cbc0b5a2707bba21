// Stand-in for the host's live-room template activity: the activity the live room runs in. The
// example host extends it; callers check for it and ask it for its context.
package com.duowan.mobile.basemedia.watchlive.activity;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public class LiveTemplateActivity extends FragmentActivity {

    public Context getContext() {
        return this;
    }
}

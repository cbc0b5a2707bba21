// Stand-in for the live base plug-in's AbstractViewController: a view controller bound to the
// activity the host attaches, with lifecycle hooks (resume, pause, orientation, destroy) that
// subclasses extend. Destroy detaches the activity.
package com.duowan.mobile.livebasebiz.utils;

import android.app.Activity;

public abstract class AbstractViewController {
    private Activity activity;

    /** For the host: the activity this controller works in. */
    public void attach(Activity hostActivity) {
        activity = hostActivity;
    }

    public Activity getActivity() {
        return activity;
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onOrientationChanged(boolean landscape) {
    }

    protected void onDestroy() {
        activity = null;
    }
}

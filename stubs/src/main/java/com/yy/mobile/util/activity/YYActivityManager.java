// Stand-in for the host's YYActivityManager: follows the activities' lifecycle to know the
// current (most recently created, started or resumed, not yet destroyed) activity. The host
// registers INSTANCE with Application.registerActivityLifecycleCallbacks.
package com.yy.mobile.util.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class YYActivityManager implements Application.ActivityLifecycleCallbacks {
    public static final YYActivityManager INSTANCE = new YYActivityManager();

    private volatile WeakReference<Activity> current = new WeakReference<>(null);

    private YYActivityManager() {
    }

    /** The current activity, or null when none is alive. */
    public Activity getCurrentActivity() {
        return current.get();
    }

    private void setCurrent(Activity activity) {
        if (current.get() != activity) {
            current = new WeakReference<>(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        setCurrent(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        setCurrent(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        setCurrent(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }
}

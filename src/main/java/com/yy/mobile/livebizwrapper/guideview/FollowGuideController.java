/*
 * Ties this controller's event-bus subscriptions to a lifecycle: onCreate binds its bus handlers
 * and onRelease unbinds them, so the two are meant to be called in pairs.
 */
package com.yy.mobile.livebizwrapper.guideview;

import com.yy.android.sniper.api.event.EmptyEventCompat;
import com.yy.mobile.util.log.MLog;

public class FollowGuideController extends EmptyEventCompat {

    private static final String TAG = "FollowGuideController";

    public void onCreate() {
        MLog.info(TAG, "onCreate: ");
        onEventBind();
    }

    public void onRelease() {
        MLog.info(TAG, "onRelease: ");
        onEventUnBind();
    }

}

// Stand-in for the host's plug-in launcher: startAction hands an action intent (and, for a view
// command, the activity and the view group to fill) to the handler the host set; with no handler
// the action is only logged.
package com.yy.mobile.small;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.yy.mobile.util.log.MLog;

public final class SmallProxy {
    private static final String TAG = "SmallProxy";
    private static volatile ActionHandler sHandler;

    private SmallProxy() {
    }

    /** What the host does with a plug-in action. */
    public interface ActionHandler {
        void onAction(Intent intent, Activity activity, ViewGroup viewGroup);
    }

    public static void setActionHandler(ActionHandler handler) {
        sHandler = handler;
    }

    public static void startAction(Intent intent, Activity activity) {
        startAction(intent, activity, null);
    }

    public static void startAction(Intent intent, Activity activity, ViewGroup viewGroup) {
        ActionHandler handler = sHandler;
        if (handler == null) {
            MLog.warn(TAG, "no action handler for %s", intent == null ? null : intent.getAction());
            return;
        }
        handler.onAction(intent, activity, viewGroup);
    }
}

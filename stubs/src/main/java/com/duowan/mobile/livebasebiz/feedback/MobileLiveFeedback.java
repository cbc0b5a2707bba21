// Stand-in for the live base plug-in's MobileLiveFeedback: opens the host's feedback service centre,
// tagged with a feedback type and the case it comes from. The host sets the page opener; with none
// set the request is only logged.
package com.duowan.mobile.livebasebiz.feedback;

import android.content.Context;

import com.yy.mobile.util.log.MLog;

public final class MobileLiveFeedback {
    private static final String TAG = "MobileLiveFeedback";

    /** Opens the feedback service centre page of the host. */
    public interface Navigator {
        void gotoFeedbackServerCenter(Context context, int type, int from);
    }

    private static volatile Navigator navigator;

    private MobileLiveFeedback() {
    }

    /** For the host: the page opener used by gotoFeedbackServerCenter. */
    public static void setNavigator(Navigator feedbackNavigator) {
        navigator = feedbackNavigator;
    }

    public static void gotoFeedbackServerCenter(Context context, int type, int from) {
        Navigator current = navigator;
        if (context == null || current == null) {
            MLog.info(TAG, "gotoFeedbackServerCenter not opened: context=%s, navigator=%s, type=%d, from=%d",
                    context, current, type, from);
            return;
        }
        current.gotoFeedbackServerCenter(context, type, from);
    }
}

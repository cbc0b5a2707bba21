// Stand-in for the host's FeedbackDialogListener: told when the feedback button of a feedback
// dialog is clicked.
package com.duowan.mobile.livebasebiz.feedback;

public interface FeedbackDialogListener {
    void gotoFeedbackServerCenter();
}

// Stand-in for the host's FeedbackOkDialog: an OkDialog with its own OK text and colour (0 keeps
// the theme's) and, when showFeedback is set, a feedback button that closes it and calls the
// feedback listener.
package com.duowan.mobile.livebasebiz.feedback;

import android.app.AlertDialog;

import com.yy.mobile.plugin.homepage.ui.utils.dialog.OkDialog;
import com.yy.mobile.plugin.homepage.ui.utils.dialog.OkDialogListener;

public class FeedbackOkDialog extends OkDialog {
    static final String FEEDBACK_TEXT = "反馈";

    private final FeedbackDialogListener feedbackListener;
    private final boolean showFeedback;

    public FeedbackOkDialog(String message, String okText, int okColor, boolean cancelable,
                            boolean canceledOnTouchOutside, OkDialogListener listener,
                            FeedbackDialogListener feedbackListener, boolean showFeedback) {
        super(message, okText, okColor, cancelable, canceledOnTouchOutside, listener);
        this.feedbackListener = feedbackListener;
        this.showFeedback = showFeedback;
    }

    @Override
    protected void addButtons(AlertDialog.Builder builder) {
        if (showFeedback && feedbackListener != null) {
            builder.setNeutralButton(FEEDBACK_TEXT, (d, which) -> feedbackListener.gotoFeedbackServerCenter());
        }
    }
}

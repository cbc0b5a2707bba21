// Stand-in for the host's FeedbackOkCancelColorDialog: an OkCancelDialog with its own button
// colours (0 keeps the theme's) and, when showFeedback is set, a feedback button that closes it
// and calls the feedback listener.
package com.duowan.mobile.livebasebiz.feedback;

import android.app.AlertDialog;

import com.yy.mobile.plugin.homepage.ui.utils.dialog.OkCancelDialog;
import com.yy.mobile.plugin.homepage.ui.utils.dialog.OkCancelDialogListener;

public class FeedbackOkCancelColorDialog extends OkCancelDialog {
    private final FeedbackDialogListener feedbackListener;
    private final boolean showFeedback;

    public FeedbackOkCancelColorDialog(String message, String okText, int okColor, String cancelText, int cancelColor,
                                       boolean cancelable, boolean canceledOnTouchOutside, OkCancelDialogListener listener,
                                       FeedbackDialogListener feedbackListener, boolean showFeedback) {
        super(message, okText, okColor, cancelText, cancelColor, cancelable, canceledOnTouchOutside, listener);
        this.feedbackListener = feedbackListener;
        this.showFeedback = showFeedback;
    }

    @Override
    protected void addButtons(AlertDialog.Builder builder) {
        if (showFeedback && feedbackListener != null) {
            builder.setNeutralButton(FeedbackOkDialog.FEEDBACK_TEXT, (d, which) -> feedbackListener.gotoFeedbackServerCenter());
        }
    }
}

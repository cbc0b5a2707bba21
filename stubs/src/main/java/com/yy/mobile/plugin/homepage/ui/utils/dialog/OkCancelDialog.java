// Stand-in for the host's OkCancelDialog: a plain Android dialog with a message, an OK and a
// cancel button (shown through DialogLinkManager). A click closes it and calls the listener's
// onOk or onCancel, if there is a listener. Kinds of it add their own buttons and colours.
package com.yy.mobile.plugin.homepage.ui.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

import com.yy.mobile.ui.dialog.DialogLinkManager;

public class OkCancelDialog implements DialogLinkManager.LinkDialog {
    protected final CharSequence message;
    protected final String okText;
    protected final int okColor;
    protected final String cancelText;
    protected final int cancelColor;
    protected final boolean cancelable;
    protected final boolean canceledOnTouchOutside;
    protected final OkCancelDialogListener listener;

    public OkCancelDialog(String message, String okText, String cancelText, boolean cancelable,
                          boolean canceledOnTouchOutside, OkCancelDialogListener listener) {
        this(message, okText, 0, cancelText, 0, cancelable, canceledOnTouchOutside, listener);
    }

    /** A colour of 0 keeps the theme's colour for that button. */
    protected OkCancelDialog(CharSequence message, String okText, int okColor, String cancelText, int cancelColor,
                             boolean cancelable, boolean canceledOnTouchOutside, OkCancelDialogListener listener) {
        this.message = message;
        this.okText = okText;
        this.okColor = okColor;
        this.cancelText = cancelText;
        this.cancelColor = cancelColor;
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.listener = listener;
    }

    @Override
    public Dialog createDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okText != null ? okText : context.getString(android.R.string.ok), (d, which) -> {
                    if (listener != null) {
                        listener.onOk();
                    }
                })
                .setNegativeButton(cancelText != null ? cancelText : context.getString(android.R.string.cancel), (d, which) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                });
        addButtons(builder);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
        if (okColor != 0 || cancelColor != 0) {
            dialog.setOnShowListener(d -> {
                setTextColor(dialog.getButton(AlertDialog.BUTTON_POSITIVE), okColor);
                setTextColor(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), cancelColor);
            });
        }
        return dialog;
    }

    /** Where a kind of OkCancelDialog adds its other buttons. */
    protected void addButtons(AlertDialog.Builder builder) {
    }

    private static void setTextColor(Button button, int color) {
        if (button != null && color != 0) {
            button.setTextColor(color);
        }
    }
}

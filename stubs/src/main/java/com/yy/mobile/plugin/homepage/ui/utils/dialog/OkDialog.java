// Stand-in for the host's OkDialog: a plain Android dialog with a message and one OK button
// (shown through DialogLinkManager). The click closes it and calls the listener, if any. The
// message can be HTML (messageIsHtml). Kinds of it add their own buttons and colours.
package com.yy.mobile.plugin.homepage.ui.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.widget.Button;

import com.yy.mobile.ui.dialog.DialogLinkManager;

public class OkDialog implements DialogLinkManager.LinkDialog {
    protected final CharSequence message;
    protected final String okText;
    protected final int okColor;
    protected final boolean cancelable;
    protected final boolean canceledOnTouchOutside;
    protected final OkDialogListener listener;

    public OkDialog(String message, boolean cancelable, boolean canceledOnTouchOutside, OkDialogListener listener,
                    boolean messageIsHtml) {
        this(messageIsHtml && message != null ? Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY) : message,
                null, 0, cancelable, canceledOnTouchOutside, listener);
    }

    /** okText null: the platform's "OK"; okColor 0: the theme's colour. */
    protected OkDialog(CharSequence message, String okText, int okColor, boolean cancelable,
                       boolean canceledOnTouchOutside, OkDialogListener listener) {
        this.message = message;
        this.okText = okText;
        this.okColor = okColor;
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
                });
        addButtons(builder);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
        if (okColor != 0) {
            dialog.setOnShowListener(d -> {
                Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (ok != null) {
                    ok.setTextColor(okColor);
                }
            });
        }
        return dialog;
    }

    /** Where a kind of OkDialog adds its other buttons. */
    protected void addButtons(AlertDialog.Builder builder) {
    }
}

// Stand-in for the host's OkCancelColorContentDialog: an OkCancelDialog whose message is HTML, so
// it can carry coloured parts (<font color=...>).
package com.yy.mobile.ui.utils.dialog;

import android.text.Html;

import com.yy.mobile.plugin.homepage.ui.utils.dialog.OkCancelDialog;
import com.yy.mobile.plugin.homepage.ui.utils.dialog.OkCancelDialogListener;

public class OkCancelColorContentDialog extends OkCancelDialog {
    public OkCancelColorContentDialog(String message, String okText, String cancelText, boolean cancelable,
                                      boolean canceledOnTouchOutside, OkCancelDialogListener listener) {
        super(message == null ? null : Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY), okText, 0, cancelText, 0,
                cancelable, canceledOnTouchOutside, listener);
    }
}

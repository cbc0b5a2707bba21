// Stand-in for the host's OkCancelDialogListener: told which button of an OkCancelDialog is
// clicked.
package com.yy.mobile.plugin.homepage.ui.utils.dialog;

public interface OkCancelDialogListener {
    void onOk();

    void onCancel();
}

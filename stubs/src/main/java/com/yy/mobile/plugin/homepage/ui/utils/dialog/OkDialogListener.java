// Stand-in for the host's OkDialogListener: told when the OK button of an OkDialog is clicked.
package com.yy.mobile.plugin.homepage.ui.utils.dialog;

public interface OkDialogListener {
    void onOk();
}

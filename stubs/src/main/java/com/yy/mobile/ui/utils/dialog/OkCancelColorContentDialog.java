// Stand-in shell: to be filled from its callers.
package com.yy.mobile.ui.utils.dialog;

public class OkCancelColorContentDialog {
}

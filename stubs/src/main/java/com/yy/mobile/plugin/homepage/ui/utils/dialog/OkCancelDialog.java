// Stand-in shell: to be filled from its callers.
package com.yy.mobile.plugin.homepage.ui.utils.dialog;

public class OkCancelDialog {
}

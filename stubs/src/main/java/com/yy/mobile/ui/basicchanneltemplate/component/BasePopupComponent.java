// Stand-in shell: to be filled from its callers.
package com.yy.mobile.ui.basicchanneltemplate.component;

public class BasePopupComponent {
}

// Stand-in for the host template's IComponent: one screen component (a Component fragment or a
// PopupComponent dialog) that a template holds. The template asks its components about a back
// press in turn; one that answers true has used it.
package com.yy.mobile.ui.basicchanneltemplate.component;

public interface IComponent {
    boolean onBackPressed();
}

// Stand-in for the host template's IPopupComponent: a pop-up component the template holds and
// shows on demand; show hands the pop-up its data (as its arguments) and shows it.
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

public interface IPopupComponent extends IComponent {
    boolean isShowing();

    void show(FragmentManager fragmentManager, Bundle data);
}

// Stand-in for the host template's BasePopupComponent: a PopupComponent with a presenter. The
// presenter comes from the generated <Class>$$PresenterBinder (found by name, walking up the
// superclasses) and follows the pop-up's lifecycle exactly as a Component's does (attached and
// created in onCreate; start/resume/pause/stop; detached, destroyed and unbound in onDestroy).
// Each time the pop-up is shown again after it was destroyed, a new presenter is made. No binder,
// no presenter.
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;

public class BasePopupComponent<P extends MvpPresenter<?>> extends PopupComponent implements MvpView {
    private final Component.PresenterDelegate presenterDelegate = new Component.PresenterDelegate();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenterDelegate.create(this, BasePopupComponent.class, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenterDelegate.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenterDelegate.resume();
    }

    @Override
    public void onPause() {
        presenterDelegate.pause();
        super.onPause();
    }

    @Override
    public void onStop() {
        presenterDelegate.stop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenterDelegate.destroy();
    }

    /** The presenter made by this pop-up's binder, or null when it has none. */
    @SuppressWarnings("unchecked")
    public P getPresenter() {
        return (P) presenterDelegate.presenter();
    }
}

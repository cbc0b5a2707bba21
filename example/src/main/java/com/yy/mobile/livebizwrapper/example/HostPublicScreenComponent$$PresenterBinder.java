/*
 * On bind, pairs a component with a newly created HostPublicScreenPresenter and returns that
 * presenter. On unbind, drops both references.
 */
package com.yy.mobile.livebizwrapper.example;

import com.yy.android.sniper.api.mvp.PresenterBinder;

/**
 * 将{@link HostPublicScreenComponent}与{@link HostPublicScreenPresenter}绑定<br>
 */
public class HostPublicScreenComponent$$PresenterBinder<P extends HostPublicScreenPresenter, V extends HostPublicScreenComponent> implements PresenterBinder<P, V> {
    private HostPublicScreenPresenter presenter;
    private HostPublicScreenComponent view;

    @SuppressWarnings("unchecked")
    @Override
    public P bindPresenter(V t) {
        this.view = t;
        // Each bind makes a new presenter. The cast to P is unchecked, so the caller's P has to
        // accept a plain HostPublicScreenPresenter.
        this.presenter = new HostPublicScreenPresenter();
        return (P) presenter;
    }

    @Override
    public void unbindPresenter() {
        // Clearing both fields means the binder no longer holds the component or its presenter
        // after unbind.
        view = null;
        presenter = null;
    }
}

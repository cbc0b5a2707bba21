// Stand-in for the host's MvpPresenter: the base of a component's presenter. Subclasses override
// the protected lifecycle hooks; the framework (the component that owns the presenter) drives
// them through the public perform* entry points, in this order: attach the view, create,
// start/resume, pause/stop, detach the view, destroy (after which the presenter's bus handlers
// are unbound). Presenters bind their own bus handlers, usually in onCreate.
package com.yy.mobile.mvp;

import android.os.Bundle;

import com.yy.android.sniper.api.event.EventCompat;

public class MvpPresenter<V extends MvpView> implements EventCompat {
    private V view;

    /** The attached view, or null before attachView and after detachView. */
    public V getView() {
        return view;
    }

    protected void attachView(V view) {
        this.view = view;
    }

    protected void detachView() {
        this.view = null;
    }

    protected void onCreate(Bundle savedInstanceState) {
    }

    protected void onStart() {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onStop() {
    }

    protected void onDestroy() {
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }

    @SuppressWarnings("unchecked")
    public final void performAttachView(MvpView view) {
        attachView((V) view);
    }

    public final void performCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    public final void performStart() {
        onStart();
    }

    public final void performResume() {
        onResume();
    }

    public final void performPause() {
        onPause();
    }

    public final void performStop() {
        onStop();
    }

    public final void performDetachView() {
        detachView();
    }

    /** Calls onDestroy, then unbinds the bus handlers the presenter bound for itself. */
    public final void performDestroy() {
        onDestroy();
        onEventUnBind();
    }
}

// Stand-in for the sniper framework's PresenterBinder: what a generated
// <Component>$$PresenterBinder offers; bindPresenter makes the component's presenter, and
// unbindPresenter lets both go. The component framework finds the binder by that name.
package com.yy.android.sniper.api.mvp;

public interface PresenterBinder<P, V> {
    P bindPresenter(V view);

    void unbindPresenter();
}

// Stand-in for the sniper annotation framework's EventBinder: what a generated
// <Class>$$EventBinder offers to the class whose @BusEvent methods it binds.
package com.yy.android.sniper.api.event;

public interface EventBinder<T> {
    void bindEvent(T target);

    void unBindEvent();
}

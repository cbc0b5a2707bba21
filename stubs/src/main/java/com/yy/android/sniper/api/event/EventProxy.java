// Stand-in for the sniper annotation framework's EventProxy: the base of the generated binders.
// A binder subscribes mProjectConsumer / mPluginConsumer to the buses in bindEvent; both hand
// each event to the binder's consume method, which calls the target's @BusEvent handler.
package com.yy.android.sniper.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public abstract class EventProxy<T> implements EventBinder<T> {
    protected final AtomicBoolean invoke = new AtomicBoolean(false);
    protected T target;
    protected final List<Disposable> mSniperDisposableList = new CopyOnWriteArrayList<>();
    protected final Consumer<Object> mProjectConsumer = this::projectEventConsume;
    protected final Consumer<Object> mPluginConsumer = this::pluginEventConsume;

    public void projectEventConsume(Object event) {
    }

    public void pluginEventConsume(Object event) {
    }

    @Override
    public void unBindEvent() {
        if (invoke.compareAndSet(true, false)) {
            for (Disposable d : mSniperDisposableList) {
                d.dispose();
            }
            mSniperDisposableList.clear();
        }
    }
}

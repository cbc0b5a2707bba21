/*
 * Keeps one shared registry that pairs registered holder classes with listeners waiting for a
 * holder of some type. A listener matches a class when the class is the requested type or a
 * subtype. callCreateHolder checks the classes already registered, and registHolderClass checks
 * the listeners still waiting. A matched listener gets a fresh instance built by reflection, and a
 * listener that finds no match is queued until a later registration serves it or
 * cancelCreateHolder drops it.
 */
package com.yy.mobile.livebizwrapper.component;

import androidx.annotation.NonNull;

import com.yy.mobile.util.log.MLog;

import java.util.concurrent.CopyOnWriteArrayList;

public enum LiveBizComponentLinkProvider {

    INSTANCE;

    private static final String TAG = "LiveBizComponentLinkProvider";

    /**
     * Kept in registration order, with duplicates kept; callCreateHolder uses the first entry
     * assignable to the requested type.
     */
    private CopyOnWriteArrayList<Class<? extends BaseLiveBizComponentHolder>> holderClasses
            = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<OnHolderCreatedListener<? extends BaseLiveBizComponentHolder>> listeners
            = new CopyOnWriteArrayList<>();

    public interface OnHolderCreatedListener<T extends BaseLiveBizComponentHolder> {
        Class<T> getHolderClass();

        void onHolderCreated(@NonNull T holder);
    }

    public interface OnHolderCreatedWithDefaultListener<T extends BaseLiveBizComponentHolder> extends OnHolderCreatedListener<T> {
        void onDefaultHolderCreated(@NonNull T holder);
    }

    public void registHolderClass(Class<? extends BaseLiveBizComponentHolder> holderClass) {
        if (null == holderClass) {
            return;
        }
        holderClasses.add(holderClass);
        // A copy-on-write list iterates over a snapshot, so removing a served listener inside this
        // loop neither throws nor skips entries.
        for (OnHolderCreatedListener<? extends BaseLiveBizComponentHolder> listener : listeners) {
            try {
                // For example, a listener asking for BaseLiveBizComponentHolder matches every
                // registered class.
                if (listener.getHolderClass().isAssignableFrom(holderClass)) {
                    BaseLiveBizComponentHolder holder = createHolder(holderClass);
                    // The listener is removed after any match, even when instantiation returned
                    // null, so each waiting listener is served by at most one registration.
                    if (null != holder) {
                        ((OnHolderCreatedListener<BaseLiveBizComponentHolder>) listener).onHolderCreated(holder);
                    }
                    // 移除
                    listeners.remove(listener);
                }
            } catch (Exception e) {
                // Caught per listener, so one failure does not stop the remaining listeners from
                // being checked.
                MLog.error(TAG, "filterHolder error", e);
            }
        }
    }

    public <T extends BaseLiveBizComponentHolder> void callCreateHolder(OnHolderCreatedListener<T> listener) {
        callCreateHolder(listener, null);
    }

    public <T extends BaseLiveBizComponentHolder> void callCreateHolder(OnHolderCreatedListener<T> listener,
                                                                        Class<? extends T> defaultHolderClass) {
        if (null == listener) {
            return;
        }
        try {
            // 匹配
            Class<? extends T> holderClass = null;
            // The listener is queued before any default holder is built, so receiving the default
            // does not end the wait for a real match.
            for (Class<? extends BaseLiveBizComponentHolder> clz : holderClasses) {
                if (listener.getHolderClass().isAssignableFrom(clz)) {
                    holderClass = (Class<T>) clz;
                    break;
                }
            }
            if (null == holderClass) {
                // 匹配失败，加入等待列表
                listeners.add(listener);
                if (null != defaultHolderClass
                        && listener instanceof OnHolderCreatedWithDefaultListener) {
                    T defaultHolder = createHolder(defaultHolderClass);
                    ((OnHolderCreatedWithDefaultListener<T>) listener)
                            .onDefaultHolderCreated(defaultHolder);
                }
                return;
            }
            // A listener served here is never queued, so later registrations do not reach it.
            T holder = createHolder(holderClass);
            if (holder == null) {
                return;
            }
            listener.onHolderCreated(holder);
        } catch (Exception e) {
            MLog.error(TAG, "callCreateHolder error", e);
        }
    }

    public void cancelCreateHolder(OnHolderCreatedListener listener) {
        listeners.remove(listener);
    }

    /**
     * Uses the public no-argument constructor; any failure, such as an abstract class or a missing
     * constructor, is logged and gives null.
     */
    private <T extends BaseLiveBizComponentHolder> T createHolder(Class<? extends T> holderClass) {
        try {
            return (T) holderClass.newInstance();
        } catch (Exception e) {
            MLog.error(TAG, "createHolder error", e);
        }
        return null;
    }

}

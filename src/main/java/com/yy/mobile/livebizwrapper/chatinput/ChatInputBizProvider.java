package com.yy.mobile.livebizwrapper.chatinput;

import com.yy.mobile.util.log.MLog;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the public chat's business holder (IPublicMessageBizHolder) to the components that ask for
 * it. The plugin that owns the holder registers its class; a component that asks before that waits
 * in a list and gets its own instance when the class is registered, unless it cancels first.
 */
public enum ChatInputBizProvider {

    INSTANCE;

    private static final String TAG = "ChatInputBizProvider";

    /**
     * volatile so a class registered on one thread is seen by createChatInputBizHolder on another.
     */
    private volatile Class<? extends IPublicMessageBizHolder> holderClass;
    private final CopyOnWriteArrayList<OnHolderCreatedListener> listeners = new CopyOnWriteArrayList<>();

    public interface OnHolderCreatedListener {
        void onHolderCreated(IPublicMessageBizHolder holder);
    }

    /** Registers the holder class; every waiting listener gets a new instance of it. */
    public void registHolderClass(Class<? extends IPublicMessageBizHolder> clazz) {
        // Stored before the null check, so passing null clears the class and later requests wait
        // in the list again.
        holderClass = clazz;
        if (clazz == null) {
            return;
        }
        for (OnHolderCreatedListener listener : listeners) {
            // A listener is served only if this call removed it. One cancelled or already served
            // meanwhile is skipped, so each gets at most one instance.
            if (listeners.remove(listener)) {
                IPublicMessageBizHolder holder = createHolder(clazz);
                if (holder != null) {
                    listener.onHolderCreated(holder);
                }
            }
        }
    }

    public void createChatInputBizHolder(OnHolderCreatedListener listener) {
        if (listener == null) {
            return;
        }
        Class<? extends IPublicMessageBizHolder> clazz = holderClass;
        if (clazz == null) {
            // addIfAbsent: asking twice with the same listener before registration still yields
            // one instance.
            listeners.addIfAbsent(listener);
            return;
        }
        IPublicMessageBizHolder holder = createHolder(clazz);
        if (holder != null) {
            listener.onHolderCreated(holder);
        }
    }

    public void cancelCreateChatinputHolder(OnHolderCreatedListener listener) {
        listeners.remove(listener);
    }

    /**
     * Any failure of newInstance is logged and gives null. The listener is then never called, and
     * it has already left the list.
     */
    private IPublicMessageBizHolder createHolder(Class<? extends IPublicMessageBizHolder> clazz) {
        try {
            return clazz.newInstance();
        } catch (Exception e) {
            MLog.error(TAG, "createHolder error", e);
            return null;
        }
    }
}

/*
 * Exercises LiveBizComponentLinkProvider.INSTANCE through a listener that records each holder it
 * is handed. callCreateHolder answers a listener at once when a subclass of the type it asks for
 * is registered. When none is registered yet, it hands over the given default, if any, and keeps
 * the listener waiting. registHolderClass then answers waiting listeners, and cancelCreateHolder
 * removes one. The tests cover a waiting listener, a cancelled one and two registrations for one
 * type.
 */
package com.yy.mobile.livebizwrapper.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The holder registry: a listener gets a registered holder class at once, or waits (with the
 * default holder meanwhile) until one is registered. The registry lives for the process, so each
 * test asks for holder types of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBizComponentLinkProviderTest {
    private static final LiveBizComponentLinkProvider PROVIDER = LiveBizComponentLinkProvider.INSTANCE;

    /**
     * Each test has its own abstract type for its listener to ask for, with the concrete
     * subclasses serving as the default and the registered classes.
     */
    public abstract static class WaitingHolder extends BaseLiveBizComponentHolder {
    }

    public static class DefaultWaitingHolder extends WaitingHolder {
    }

    public static class RealWaitingHolder extends WaitingHolder {
    }

    public abstract static class CancelledHolder extends BaseLiveBizComponentHolder {
    }

    public static class RealCancelledHolder extends CancelledHolder {
    }

    public abstract static class FirstComeHolder extends BaseLiveBizComponentHolder {
    }

    public static class FirstFirstComeHolder extends FirstComeHolder {
    }

    public static class SecondFirstComeHolder extends FirstComeHolder {
    }

    /** Keeps what it was handed: the default holder, then the registered ones. */
    static class Listener<T extends BaseLiveBizComponentHolder>
            implements LiveBizComponentLinkProvider.OnHolderCreatedWithDefaultListener<T> {
        /**
         * The type the listener asks for; a registered class answers it when that class extends
         * this type, as RealWaitingHolder answers WaitingHolder.
         */
        final Class<T> type;
        /**
         * Filled by onDefaultHolderCreated; a listener answered at once gets no entry here.
         */
        final List<BaseLiveBizComponentHolder> defaults = new ArrayList<>();
        /**
         * Filled by onHolderCreated, once for each registered holder handed over.
         */
        final List<BaseLiveBizComponentHolder> holders = new ArrayList<>();

        Listener(Class<T> type) {
            this.type = type;
        }

        @Override
        public void onDefaultHolderCreated(@NonNull T holder) {
            defaults.add(holder);
        }

        @Override
        public Class<T> getHolderClass() {
            return type;
        }

        @Override
        public void onHolderCreated(@NonNull T holder) {
            holders.add(holder);
        }
    }

    @Test
    public void aWaitingListenerGetsTheDefaultThenTheHolderRegisteredLater() {
        Listener<WaitingHolder> listener = new Listener<>(WaitingHolder.class);
        PROVIDER.callCreateHolder(listener, DefaultWaitingHolder.class);
        // No holder class for WaitingHolder is registered yet, so the listener gets a
        // DefaultWaitingHolder built from the class passed in, and nothing else.
        assertEquals(1, listener.defaults.size());
        assertTrue(listener.defaults.get(0) instanceof DefaultWaitingHolder);
        assertTrue(listener.holders.isEmpty());

        // Registering the real class answers the waiting listener with a new RealWaitingHolder.
        PROVIDER.registHolderClass(RealWaitingHolder.class);
        assertEquals(1, listener.holders.size());
        assertTrue(listener.holders.get(0) instanceof RealWaitingHolder);

        // answered once: it no longer waits, while a new listener gets its own holder at once
        PROVIDER.registHolderClass(RealWaitingHolder.class);
        assertEquals(1, listener.holders.size());
        Listener<WaitingHolder> later = new Listener<>(WaitingHolder.class);
        PROVIDER.callCreateHolder(later, DefaultWaitingHolder.class);
        assertTrue(later.defaults.isEmpty());
        assertEquals(1, later.holders.size());
        // Each answer is a separate instance, not one holder shared between listeners.
        assertNotSame(listener.holders.get(0), later.holders.get(0));
    }

    @Test
    public void aCancelledListenerGetsNothingLater() {
        Listener<CancelledHolder> listener = new Listener<>(CancelledHolder.class);
        // Called without a default class, so nothing is handed over while the listener waits.
        PROVIDER.callCreateHolder(listener);
        PROVIDER.cancelCreateHolder(listener);

        PROVIDER.registHolderClass(RealCancelledHolder.class);
        // After cancelCreateHolder the later registration reaches neither list, and no default was
        // handed over before it.
        assertTrue(listener.defaults.isEmpty());
        assertTrue(listener.holders.isEmpty());
    }

    @Test
    public void theClassRegisteredFirstWins() {
        PROVIDER.registHolderClass(FirstFirstComeHolder.class);
        // A second class registered for the same type does not replace the first: the listener
        // gets a FirstFirstComeHolder.
        PROVIDER.registHolderClass(SecondFirstComeHolder.class);
        Listener<FirstComeHolder> listener = new Listener<>(FirstComeHolder.class);
        PROVIDER.callCreateHolder(listener);
        assertEquals(1, listener.holders.size());
        assertTrue(listener.holders.get(0) instanceof FirstFirstComeHolder);
    }
}

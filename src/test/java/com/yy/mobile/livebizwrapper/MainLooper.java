package com.yy.mobile.livebizwrapper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until what a background thread (a stand-in's worker) posts there has come. */
public final class MainLooper {
    private MainLooper() {
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // A 10 s deadline in nanoseconds. Each pass sleeps 2 ms to let the background thread run,
        // then drains the main looper.
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean()) {
            assertTrue("nothing came within 10 s", System.nanoTime() < deadline);
            Thread.sleep(2);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

package com.draratra.shoppingguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until a condition holds, while background requests to the server
 * stand-in finish; fails after ten seconds.
 */
public final class Wait {

    private Wait() {
    }

    /**
     * Checks the condition after each idle, so results just posted are seen. The deadline is
     * tested only after a false check, so a condition met late still passes.
     */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Rethrows unchecked so that callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
    }
}

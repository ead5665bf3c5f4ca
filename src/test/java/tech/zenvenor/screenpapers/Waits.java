/*
 * Polls the paused main looper from the test thread: until idles it, checks the condition, then
 * sleeps 10 ms so other threads can post their results before the next round. settle is until with
 * a condition that depends on time alone.
 */
package tech.zenvenor.screenpapers;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

/**
 * Lets the app's background work (Glide, Room, AsyncTask, the store's tasks) finish and its
 * results reach the paused main looper.
 */
public final class Waits {
    private Waits() {
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void until(BooleanSupplier done) {
        // The deadline is wall-clock time. The condition is checked before the deadline, so a
        // condition that turns true in the last round still passes.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupted sleep fails the test instead of looping on.
                throw new AssertionError(e);
            }
        }
    }

    /** Idles the main looper while background work finishes, for a short fixed time. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        // This condition turns true once 300 ms have passed, so the looper is idled about every 10
        // ms for that span and the ten-second timeout is never reached.
        until(() -> System.currentTimeMillis() > end);
    }
}

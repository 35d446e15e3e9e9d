package com.mellarix.gif.maker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test helper: runs the main looper, a millisecond of its clock at a time, while the app's
 * background threads work, until a condition holds.
 */
public final class MainLooper {

  private MainLooper() {}

  public static void idleUntil(BooleanSupplier condition) {
    long deadline = System.currentTimeMillis() + 120_000;
    while (!condition.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < deadline);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
      try {
        Thread.sleep(1);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }
}

/*
 * Checks two animators through their listener events, collected in order. MyAnimator, set to four
 * frames, must report 0.25, 0.5, 0.75 and 1.0 and then end. MyValueAnimator, replayed from inside
 * its own onEnd, must start and end a second time.
 */
package com.mellarix.gif.maker.VideoAnimation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mellarix.gif.maker.MainLooper;
import com.mellarix.gif.maker.Utils.MyValueAnimator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyAnimatorTest {

  /** Rendering steps the animation frame by frame: frame n of N reports n/N, then the end. */
  @Test
  public void frameDriverReportsEachFrameThenEnds() throws Exception {
    List<String> events = new ArrayList<>();
    MyAnimator animator = new MyAnimator(true);
    animator.setFrame(4);
    animator.setListener(new MyAnimator.Listener() {
      @Override public void onAnimationUpdate(float value) {
        events.add(String.valueOf(value));
      }

      @Override public void onAnimationEnd() {
        events.add("end");
      }
    });
    animator.start();
    // Idles the main looper and sleeps briefly until "end" arrives, so callbacks posted from
    // elsewhere can land; after 10 seconds the loop stops and the assert below fails instead of
    // hanging.
    long deadline = System.currentTimeMillis() + 10_000;
    while (!events.contains("end") && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(2);
    }
    // Four frames give steps of 1/4: frame n reports n/4, from 0.25 up to 1.0, followed by "end".
    assertEquals(List.of("0.25", "0.5", "0.75", "1.0", "end"), events);
  }

  /** A value animation that plays itself again from its end runs a second time. */
  @Test
  public void valueAnimatorPlaysAgainFromItsEnd() {
    List<String> events = new ArrayList<>();
    MyValueAnimator animator = new MyValueAnimator();
    animator.setDuration(20);
    animator.setAnimationListener(new MyValueAnimator.AnimationListener() {
      @Override public void onStart(MyValueAnimator animator) {
        events.add("start");
      }

      @Override public void onEnd(MyValueAnimator animator) {
        events.add("end");
        // Replays only while fewer than four events exist, so there are exactly two runs: start,
        // end, start, end.
        if (events.size() < 4) animator.play();
      }
    });
    animator.play();
    MainLooper.idleUntil(() -> events.size() == 4);
    assertEquals(List.of("start", "end", "start", "end"), events);
  }
}

/*
 * Runs a progress animation up to 1 and reports each step and the end to a Listener. With
 * forVideo, the FrameAnimator thread advances one fixed step per frame regardless of elapsed time,
 * so every frame is delivered; otherwise a MyValueAnimator runs for the set duration. Callers set
 * the duration or frame count and the listener before start. start discards any running instance
 * of the same kind first, and stop ends both kinds. The paused and held flags only affect frame
 * mode.
 */
package com.mellarix.gif.maker.VideoAnimation;

import android.os.Handler;

import com.mellarix.gif.maker.Utils.MyValueAnimator;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;

public class MyAnimator {

  private MyValueAnimator myValueAnimator;
  private  FrameAnimator frameAnimator;

  private Listener listener;
  private float duration;
  private int frame;

  private boolean  updatePaused = false;
  private boolean updateHeld = false;
  private boolean forVideo;

  public MyAnimator(boolean forVideo) {
    this.forVideo = forVideo;
  }

  public void setDuration(float duration) {
    this.duration = duration;
  }

  public void setFrame(int frame) {
    this.frame = frame;
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public void start() {
    if(forVideo) startFrameAnimator();
    else startValueAnimator();
  }

  public void stop() {
    stopValueAnimator();
    stopFrameAnimator();
  }



  private void startValueAnimator() {
    stopValueAnimator();
    myValueAnimator = new MyValueAnimator();
    // Duration is kept in seconds and converted to milliseconds here, so 2.5 s becomes 2500.
    myValueAnimator.setDuration(Math.round(duration * 1000));
    myValueAnimator.setUpdateListener((animator, progress, time) -> {
      if (listener != null) {
        listener.onAnimationUpdate(progress);
      }
    });
    myValueAnimator.setAnimationListener(new MyValueAnimator.AnimationListener() {
      @Override public void onStart(MyValueAnimator animator) {
      }

      @Override public void onEnd(MyValueAnimator animator) {
        if (listener != null) {
          listener.onAnimationEnd();
        }

      }
    });
    myValueAnimator.play();
  }

  private void startFrameAnimator() {
    stopFrameAnimator();
    frameAnimator = new FrameAnimator(frame);
    frameAnimator.begin();
  }

  private void stopValueAnimator() {
    if(myValueAnimator != null) {
      // Listeners are detached before stopping, so the discarded instance can no longer reach this
      // animator's listener.
      myValueAnimator.setUpdateListener(null);
      myValueAnimator.setAnimationListener(null);
      myValueAnimator.stop();
      myValueAnimator = null;
    }
  }

  private void stopFrameAnimator() {
    if(frameAnimator != null) {
      frameAnimator.cancel();
      frameAnimator = null;
    }
  }

  public void setUpdatePaused(boolean updatePaused) {
    this.updatePaused = updatePaused;
  }

  public void setUpdateHeld(boolean updateHeld) {
    this.updateHeld = updateHeld;
  }

  /**
   * Worker thread that steps progress as frameCounter/frame. Its Handler is bound to the looper of
   * the thread that constructs it, so the listener callbacks run on that thread, not on this one.
   */
  private class FrameAnimator extends Thread {
    private int frameCounter;
    private final int frame;
    private Handler handler;
    private boolean cancelled = false;

    FrameAnimator(int frame) {
      this.frame = frame;
      handler = new Handler();
    }

    public void begin() {
      frameCounter = 0;
      start();
    }

    public void cancel() {
      cancelled = true;
    }

    @Override public void run() {
      // Each pass posts one step to the handler and blocks on get() until that step has run, so at
      // most one step is pending at a time. While paused or held, the step does nothing and the
      // loop polls again about every 3 ms. For example, frame = 3 reports 1/3, 2/3 and 1, then
      // onAnimationEnd; frame = 0 ends at once.
      while(!cancelled && frameCounter <= frame) {
        RunnableFuture<Void> updateFuture = new FutureTask<>(new Runnable() {
          @Override
          public void run() {
            if(cancelled) return;
            if (frameCounter <= frame && listener != null && !updatePaused && !updateHeld) {
              if (frameCounter < frame) {
                frameCounter++;
                float progress = (float) frameCounter / frame;
                listener.onAnimationUpdate(progress);
              }else if(frameCounter == frame) {
                frameCounter++;
                listener.onAnimationEnd();
              }
            }
          }
        }, null);

        handler.post(updateFuture);
        try {
          updateFuture.get();
        } catch (InterruptedException | ExecutionException ignore) {
        }

        try {
          Thread.sleep(3);
        } catch (Exception ignore) {
        }
      }
    }
  }

  /**
   * Time-based alternative that drives the same listener at about 60 updates per second from its
   * own thread.
   */
  public class ValueAnimator extends Thread {

    /**
     * 1000/60 rounds to 17 ms.
     */
    private final long millisPerFrame = Math.round(1000.0 / 60.0);
    private long startTime, previousFrameEndTime;
    private boolean ended;
    private boolean cancelled;
    private final long duration;

    private Handler mainThreadHandler;

    ValueAnimator(long duration) {
      this.duration = duration;
      mainThreadHandler = new Handler();
    }

    public synchronized void begin() {
      startTime = System.currentTimeMillis();
      previousFrameEndTime = startTime;
      start();
    }

    public synchronized void cancel() {
      cancelled = true;
    }

    @Override
    public void run() {

      while (!cancelled && !ended) {
        // Progress is elapsed milliseconds divided by duration, clamped to [0, 1]. The pass that
        // reaches 1 sets ended, so its update carries 1 and is followed by onAnimationEnd, after
        // which the loop exits.
        float animatedValue = (float) Math.min(Math.max(0, (double) (System.currentTimeMillis() - startTime) / duration), 1);

        if (animatedValue >= 1) {
          ended = true;
        }

        RunnableFuture<Void> updateFuture = new FutureTask<>(new Runnable() {
          @Override
          public void run() {
            if (!cancelled && listener != null) {
              listener.onAnimationUpdate(animatedValue);
              if (ended) {
                listener.onAnimationEnd();
              }
            }
          }
        }, null);
        mainThreadHandler.post(updateFuture);

        try {
          updateFuture.get();
        } catch (InterruptedException | ExecutionException ignore) {
        }

        long elapsedTime = System.currentTimeMillis() - previousFrameEndTime;
        // Sleeps for whatever remains of the 17 ms slot since the previous pass ended, or 1 ms if
        // the pass already overran it.
        long timeToWait = (elapsedTime < millisPerFrame) ? (millisPerFrame - elapsedTime) : 1;
        try {
          Thread.sleep(timeToWait);
        } catch (Exception ignore) {}
        previousFrameEndTime = System.currentTimeMillis();

      }

    }

  }

  /**
   * Update values are progress fractions up to 1. onAnimationEnd follows the final update.
   */
  public interface Listener {
    void onAnimationUpdate(float value);

    void onAnimationEnd();
  }
}

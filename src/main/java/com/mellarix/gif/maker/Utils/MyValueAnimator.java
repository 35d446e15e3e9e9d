/*
 * Drives a one-shot animation of a fraction from 0 to 1 off the Choreographer's frame callbacks,
 * timing it in wall-clock milliseconds. play starts it, pause and resume freeze and continue the
 * elapsed time, and stop ends it and notifies the listener. On each frame doFrame recomputes the
 * spent time and skips updates while still inside the start delay. It then reports the
 * interpolated fraction and play time, and stops itself once that fraction reaches 1.
 */
package com.mellarix.gif.maker.Utils;

import android.view.Choreographer;
import android.view.animation.Interpolator;

public class MyValueAnimator implements Choreographer.FrameCallback {

    public interface UpdateListener {
        void onUpdate(MyValueAnimator animator, float animatedValue, long playTime);
    }

    public interface AnimationListener {
        void onStart(MyValueAnimator animator);

        void onEnd(MyValueAnimator animator);
    }

    private long startDelay = 0, duration = 300;
    private Interpolator interpolator;
    private UpdateListener updateListener;
    private AnimationListener animationListener;

    private boolean running;
    private boolean started;
    /**
     * Milliseconds since play, including the start delay but excluding time spent paused.
     */
    private long spentTime = 0;
    /**
     * Together with spentTimeAtRun this anchors the current run, so spentTime is rebuilt from them
     * after each resume without counting paused time.
     */
    private long timeAtRun;
    private long spentTimeAtRun = 0;

    public MyValueAnimator() {

    }

    public MyValueAnimator(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    /**
     * Ignored while the animation is already started; after stop it can play again from zero.
     */
    public void play() {
        if (!started && !running) {
            started = true;
            running = true;
            spentTime = 0;
            markRunTime();
            postFrameCallback();
            if (animationListener != null) {
                animationListener.onStart(this);
            }
        }
    }

    /**
     * spentTime is kept, so resume continues from where the pause left off.
     */
    public void pause() {
        if (started) {
            running = false;
            removeFrameCallback();
        }
    }

    public void resume() {
        if (started) {
            running = true;
            // Re-anchors to now so the time spent paused is not counted.
            markRunTime();
            postFrameCallback();
        }
    }

    public void stop() {
        removeFrameCallback();
        if (started) {
            // Reset before onEnd, so that the listener may play again from there.
            started = false;
            running = false;
            spentTime = 0;
            if (animationListener != null) {
                animationListener.onEnd(this);
            }
        }
    }

    private void markRunTime() {
        timeAtRun = System.currentTimeMillis();
        spentTimeAtRun = spentTime;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // Frames keep coming through the start delay. When the end is reached, stop() removes this
        // posting. Reposting here does not duplicate it, because postFrameCallback removes it
        // first.
        postFrameCallback();
        if (started && running) {
            long elapsedTime = System.currentTimeMillis() - timeAtRun;
            // The max stops a clock that steps backwards from pulling spentTime below what was
            // already spent before this run.
            spentTime = spentTimeAtRun + Math.max(elapsedTime, 0);
            // While still within the start delay no update is sent, but frames keep arriving until
            // the delay passes.
            if (spentTime > startDelay) {
                float animatedFraction = getAnimatedValue();
                long playTime = getCurrentPlayTime();
                if (updateListener != null) {
                    updateListener.onUpdate(this, animatedFraction, playTime);
                }
                // Compares the interpolated fraction, so the animation ends only when that value
                // reaches 1.
                if (animatedFraction >= 1) {
                    stop();
                } else {
                    postFrameCallback();
                }
            }
        }
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Returns false during the start delay, even though frames are already being processed.
     */
    public boolean isRunning() {
        return running && spentTime > startDelay;
    }

    public long getStartDelay() {
        return startDelay;
    }

    public long getDuration() {
        return duration;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public long getTotalDuration() {
        return getStartDelay() + getDuration();
    }

    public float getAnimatedValue() {
        float animatedFraction = (float) ((double) getCurrentPlayTime() / (double) getDuration());
        animatedFraction = Math.min(Math.max(animatedFraction, 0), 1);//ensure fraction is between inclusive 0 to 1
        if (interpolator != null) {
            animatedFraction = interpolator.getInterpolation(animatedFraction);
            animatedFraction = Math.min(Math.max(animatedFraction, 0), 1);//ensure fraction is between inclusive 0 to 1
        }
        return animatedFraction;
    }

    public long getSpentTime() {
        return spentTime;
    }

    public long getCurrentPlayTime() {
        // Reduces to spentTime minus startDelay, clamped to the duration. For example, delay 100,
        // duration 300 and spent 250 give 150, which without an interpolator is a fraction of 0.5.
        long playTime = getDuration() - (getTotalDuration() - getSpentTime());
        playTime = Math.min(Math.max(playTime, 0), getDuration());//ensure it is between inclusive 0 to duration
        return playTime;
    }

    private void postFrameCallback(){
        Choreographer.getInstance().removeFrameCallback(this);
        Choreographer.getInstance().postFrameCallback(this);
    }

    private void removeFrameCallback(){
        Choreographer.getInstance().removeFrameCallback(this);
    }
}

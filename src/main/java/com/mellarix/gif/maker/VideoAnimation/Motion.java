/*
 * Drives a slight pan-and-zoom of an AnimationLayerFrameLayout from one segment to the next.
 * setReset snapshots the view's current motion offset and scale and picks a target for the given
 * frame; perform then eases from that snapshot toward the target and writes the values back to the
 * view. setReset must run before perform for each segment, since perform reads a target that only
 * setReset sets. When motionOn is false, both methods return at once.
 */
package com.mellarix.gif.maker.VideoAnimation;

import com.mellarix.gif.maker.Helper.FourValues;
import com.mellarix.gif.maker.Helper.Helper;
import com.mellarix.gif.maker.Helper.TwoValues;
import com.mellarix.gif.maker.VideoAnimation.Animation.AnimationHelper;

public class Motion {

  private AnimationLayerFrameLayout motionView;
  private FourValues motionParams;
  private boolean motionOn;
  private int containerWidth, containerHeight;

  private float initialX, initialY, initialScaleX, initialScaleY;

  /**
   * The container size is read only here, so the view should already be laid out; later size
   * changes are not picked up.
   */
  public Motion(AnimationLayerFrameLayout motionView, boolean motionOn) {
    this.motionView = motionView;
    containerWidth = motionView.getWidth();
    containerHeight = motionView.getHeight();
    this.motionOn = motionOn;
    motionView.resetMotionParams();
  }

  public void setReset(float speedMultiplier, int totalFrames, int currentFrame) {
    if (!motionOn) return;
    initialX = motionView.getMotionX();
    initialY = motionView.getMotionY();
    initialScaleX =  motionView.getMotionScaleX();
    initialScaleY = motionView.getMotionScaleY();
    motionParams = getMotionParams(speedMultiplier, totalFrames, currentFrame);
  }


  public void perform(float frac) {
    if (!motionOn) return;
    // Only values above 1 are clamped. After easing, each property is blended linearly from its
    // snapshot to its target. Targets are pixel positions, so subtracting half the container size
    // turns them into offsets from the center.
    frac =
            frac > 1
                    ? 1
                    : frac;
    frac = AnimationHelper.getPositionWithAccelerateDecelerateInterpolation(frac);
    float newX = Helper.getCurrentValue(initialX,motionParams.val1 - containerWidth / 2f,frac);
    float newY = Helper.getCurrentValue(initialY,motionParams.val2 - containerHeight / 2f, frac);
    float newScaleX = Helper.getCurrentValue(initialScaleX,motionParams.val3, frac);
    float newScaleY = Helper.getCurrentValue(initialScaleY,motionParams.val4, frac);

    motionView.setMotionX(newX);
    motionView.setMotionY(newY);
    motionView.setMotionScaleX(newScaleX);
    motionView.setMotionScaleY(newScaleY);
    motionView.applyMotionParams();

  }

  /**
   * Scale stays 1 on the last frame and on every frame where frameNum+1 is divisible by 4 and
   * below totalFrames-1 (&& binds before ||). Other frames zoom to 1 + speedMultiplier*0.025.
   * Positions cycle through eight cases by (frameNum+1) % 8, each shift being half the zoom
   * margin. For example, width 1000 at speed 1 gives scaleAmount 0.025, case 2 moves x to 487.5,
   * and perform sees an offset of -12.5.
   */
  private FourValues getMotionParams(float speedMultiplier, int totalFrames, int frameNum) {

    float scaleAmount = speedMultiplier * 0.025f;
    float scaleRate = (frameNum + 1 == totalFrames || (frameNum + 1) % 4 == 0 && (frameNum + 1) < (totalFrames - 1)) ? 1 : 1 + scaleAmount;

    TwoValues currentPixel = new TwoValues((float) containerWidth / 2, (float) containerHeight / 2);

    // the last frame stays centered
    if (frameNum + 1 != totalFrames) {
      switch ((frameNum + 1) % 8) {
        case 0:
          //center
          break;
        case 1:
          //center
          break;
        case 2:
          //left
          currentPixel = new TwoValues(currentPixel.val1 - (float) containerWidth * scaleAmount / 2, currentPixel.val2);
          break;
        case 3:
          //top
          currentPixel = new TwoValues(currentPixel.val1 , currentPixel.val2  + (float) containerHeight * scaleAmount / 2);
          break;
        case 4:
          //center
          break;
        case 5:
          //right
          currentPixel = new TwoValues(currentPixel.val1 + (float) containerWidth * scaleAmount / 2, currentPixel.val2);
          break;
        case 6:
          //left
          currentPixel = new TwoValues(currentPixel.val1 - (float) containerWidth * scaleAmount / 2, currentPixel.val2);
          break;
        case 7:
          //bottom
          currentPixel = new TwoValues(currentPixel.val1 , currentPixel.val2 - (float) containerHeight* scaleAmount / 2);
          break;
      }
    }

    return new FourValues(currentPixel.val1, currentPixel.val2, scaleRate, scaleRate);
  }


}

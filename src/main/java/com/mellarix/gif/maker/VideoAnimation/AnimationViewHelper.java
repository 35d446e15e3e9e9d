/*
 * Computes per-image animation timings for a slideshow. Each image gets a pair of phase durations
 * in seconds, looked up from its animation id, shortened as the image count grows and scaled by a
 * speed multiplier. getAnimationTimeList builds those pairs, getAnimationFrameList turns them into
 * per-phase frame counts at a given fps, and the two total helpers sum either form.
 * getAnimationSpeedBound uses the total at multiplier 1 to limit the speed multiplier so the whole
 * animation stays between 3.2 and 3600 seconds.
 */
package com.mellarix.gif.maker.VideoAnimation;

import android.graphics.Point;
import android.graphics.PointF;

import com.mellarix.gif.maker.Helper.TwoValues;

import java.util.ArrayList;
import java.util.List;

public class AnimationViewHelper
{
    private static final int MAX_ALLOWED_PHOTO = 30;

    /**
     * Result x is the lowest and y the highest allowed multiplier. max is capped at 2, min is at
     * least 0.5, and min is never above max. For example, one image totals 6.8 s, so max = min(2,
     * 529.4) = 2 and min = max(0.5, 0.47) = 0.5.
     */
    public static PointF getAnimationSpeedBound(AnimationModel animationModel, int numberOfImages) {
        PointF range = new PointF(3.2f, 3600.0f);
        float total = getTotalAnimationDuration(animationModel, numberOfImages, 1);
        float max = Math.min(2, range.y / total);
        float min = Math.min(Math.max(0.5f, range.x / total), max);
        return new PointF(min, max);
    }

    public static float getTotalAnimationDuration(AnimationModel animationModel, int numberOfImages,
                                           float speedMultiplier) {
        // A single image uses a fixed 6.8 s, and speedMultiplier does not change it.
        if (numberOfImages == 1) {
            return 6.8f;
        } else {
            return getTotalAnimationDuration(
                    getAnimationTimeList(animationModel, numberOfImages, speedMultiplier));
        }
    }

    public static float getTotalAnimationDuration(List<PointF> animationTimeList) {
        float total = 0;
        for (int i = 0; i < animationTimeList.size(); i++) {
            total += animationTimeList.get(i).x + animationTimeList.get(i).y;
        }
        return total;
    }

    public static List<PointF> getAnimationTimeList(AnimationModel animationModel, int numberOfImages,
                                             float speedMultiplier) {
        List<PointF> times = new ArrayList<>();
        List<TwoValues> animationList = animationModel.getAnimationList();

        int animationIndex = 0;
        // Adds one pair per image, cycling back through the animation list when there are more
        // images than entries; an empty list gives an empty result.
        for (int i = 0; i < numberOfImages && animationIndex < animationList.size(); i++) {
            times.add(
                    getAnimationTime((int) animationList.get(animationIndex).val1, (int) animationList.get(animationIndex).val2,
                            numberOfImages, speedMultiplier));
            if (++animationIndex == animationList.size()) {
                animationIndex = 0;
            }
        }
        return times;
    }

    public static List<Point> getAnimationFrameList(List<PointF> animationTimeList, float fps) {
        List<Point> frameList = new ArrayList<>();
        for (int i = 0; i < animationTimeList.size(); i++) {
            PointF t = animationTimeList.get(i);
            // Casting truncates, so 1.4 s at 30 fps gives 42 frames and 0.9 s gives 27.
            int firstPhaseFrames = (int) (t.x * fps);
            int secondPhaseFrames = (int) (t.y * fps);
            frameList.add(new Point(firstPhaseFrames, secondPhaseFrames));
        }
        return frameList;
    }

    public static int getTotalAnimationFrames(List<Point> animationFrameList) {
        int total = 0;
        for (int i = 0; i < animationFrameList.size(); i++) {
            Point p = animationFrameList.get(i);
            total += p.x + p.y;
        }
        return total;
    }

    /**
     * The factor is 1 at 2 images and 0.8 at MAX_ALLOWED_PHOTO, and is slightly above 1 for a
     * single image. For example, 16 images give 1 - 14 * 0.2 / 28 = 0.9, so at speed 1 the default
     * pair (1.4, 0.8) becomes (1.26, 0.72).
     */
    private static PointF getAnimationTime(int id, int direction, int totalImages,
                                           float speedMultiplier) {
        // the more images there are, the shorter each animation becomes
        float dividingFactor =
                (1f - (((float) totalImages - 2f) * 0.2f / ((float) MAX_ALLOWED_PHOTO - 2f)));
        PointF rawTime = getAnimationTime(id, direction);

        return new PointF(
                rawTime.x * dividingFactor * speedMultiplier,
                rawTime.y * dividingFactor * speedMultiplier);
    }

    /**
     * Returns base seconds for the first and second phase per animation id. direction is not used
     * in the lookup, and any id not listed gets (1.4, 0.8).
     */
    private static PointF getAnimationTime(int id, int direction) {
        float x = 1;
        float y = 1;

        switch (id) {
            case 17:
            case 25:
                x = 1.2f;
                y = 1.0f;
                break;
            case 21:
            case 28:
            case 29:
            case 30:
            case 31:
                x = 1.2f;
                y = 1.2f;
                break;
            case 26:
            case 27:
            case 32:
                x = 1.0f;
                y = 1.4f;
                break;
            default:
                x = 1.4f;
                y = 0.8f;
                break;
        }

        return new PointF(x, y);
    }
}

/*
 * Static helpers for the video maker screen: a cross-fade between feature panels, a one-shot
 * indicator pulse, a popup scaled in under an anchor, and a shuffled list of random animation item
 * and style pairs. The transition keeps one shared AnimatorSet. A new transition first ends the
 * running one, and that set's end listener removes the old panel, clears the field and gives touch
 * back to the scroller. The random list reads the application's animation feature data and leaves
 * out sub items that are locked, unless the app is purchased.
 */
package com.mellarix.gif.maker.VideoMakerPage;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.mellarix.gif.maker.Feature.Feature;
import com.mellarix.gif.maker.Feature.FeatureData;
import com.mellarix.gif.maker.Feature.FeatureItem;
import com.mellarix.gif.maker.Feature.FeatureSubItem;
import com.mellarix.gif.maker.Helper.TwoValues;
import com.mellarix.gif.maker.ThisApplication;
import com.mellarix.gif.maker.new_contents.general.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoMakerPageHelper {
    /**
     * The transition currently running, or null when none is running; it is shared by every call
     * so a new transition can finish the previous one.
     */
    private static AnimatorSet animSet;

    public static void bringCurrentFeatureViewToFront(final View controllerScrollerView, final ViewGroup container, final View prevView, final View currentView) {

        // end() jumps the set to its final values and fires onAnimationEnd, so the previous panel
        // is removed and touch is restored before the new blocking listener is installed.
        if (animSet != null) animSet.end();

        // Returning true consumes every touch on the scroller while the panels swap;
        // onAnimationEnd sets the listener back to null.
        controllerScrollerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


        // queuing the animation in a run queue so that we can use proper notion of its height for animations.
        currentView.setAlpha(0);

        currentView.post(new Runnable() {
            @Override
            public void run() {
                // The old panel slides down by its own measured height while fading out over 300
                // ms.
                PropertyValuesHolder translate = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, prevView.getHeight());
                PropertyValuesHolder fadeOutProp = PropertyValuesHolder.ofFloat(View.ALPHA, 0);
                ObjectAnimator outAnimation = ObjectAnimator.ofPropertyValuesHolder(prevView, translate, fadeOutProp);
                outAnimation.setDuration(300);

                ObjectAnimator inAnimation = ObjectAnimator.ofFloat(currentView, View.ALPHA, 1);
                // The new panel fades in from 200 ms to 450 ms, so the two animations overlap for
                // 100 ms and the whole set lasts 450 ms.
                inAnimation.setStartDelay(200);
                inAnimation.setDuration(250);


                animSet = new AnimatorSet();

                animSet.setInterpolator(new AccelerateDecelerateInterpolator());
                animSet.playTogether(outAnimation, inAnimation);
                animSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        // Cleanup happens only here, so both a normal finish and the end() call at
                        // the top reach it.
                        container.removeView(prevView);
                        animSet = null;
                        controllerScrollerView.setOnTouchListener(null);


                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                animSet.start();

            }
        });

    }

    public static void showAnimationStartIndicator(final View animStartIndicator) {

        // Resetting visibility, scale and alpha first lets repeated calls restart the pulse from a
        // fully visible, normal-size state; it then grows 10% and fades out over 500 ms before
        // being hidden.
        animStartIndicator.setVisibility(View.VISIBLE);
        animStartIndicator.setScaleX(1f);
        animStartIndicator.setScaleY(1f);
        animStartIndicator.setAlpha(1f);

        animStartIndicator.animate()
                .scaleX(1.1f).scaleY(1.1f).alpha(0)
                .setDuration(500)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        animStartIndicator.setVisibility(View.GONE);
                    }
                })
                .start();

    }

    public static void showReshufflePop(View reshufflePop, View anchorView) {
        // The pivot is a fixed fraction of the popup's size, so the popup must already be laid
        // out; at zero width and height the pivot is 0,0.
        float pivotX = 0.775f * reshufflePop.getWidth();
        float pivotY = 0.797f * reshufflePop.getHeight();

        int[] tmp = new int[2];
        anchorView.getLocationOnScreen(tmp);
        // Puts the pivot over the anchor's horizontal centre, e.g. anchor at screen x 100 with
        // width 60 and popup width 200 gives pivotX 155 and finalX 100 + 30 - 155 = -25.
        float finalX = tmp[0] + anchorView.getWidth() / 2 - pivotX;

        reshufflePop.setX(finalX);

        reshufflePop.setPivotX(pivotX);
        reshufflePop.setPivotY(pivotY);

        reshufflePop.setScaleX(0f);
        reshufflePop.setScaleY(0f);

        reshufflePop.setVisibility(View.VISIBLE);
        reshufflePop.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
    }

    /**
     * Picks one item and style pair per animation feature item, leaving out the last two items,
     * then shuffles the result.
     */
    public static List<TwoValues> getRandomAnimationsList(Context context){
        FeatureData animationFeatureData = ((ThisApplication)context.getApplicationContext()).getFeatureData(Feature.ANIMATION);
        List<TwoValues> list = new ArrayList<TwoValues>();

        for (int i = 0; i < animationFeatureData.featureItems.size() - 2; i++) {
            FeatureItem aItem = animationFeatureData.featureItems.get(i);
            int numOfSubItems = aItem.subItems.size();
            int origStyleNum = aItem.getNumberOfStyles();

            if (numOfSubItems == 1) {
                FeatureSubItem aSubItem = aItem.subItems.get(0);

                boolean isLocked = isLocked(aSubItem, context);

                if (isLocked) continue;
                int itemId = aSubItem.itemId;
                int subItemId = aSubItem.subItemId;
                int chosenSubItemId;
                // mixedSubItemId marks a sub item whose style is picked at random
                if(subItemId == FeatureData.mixedSubItemId)
                    chosenSubItemId = randomIntFromInterval(1,origStyleNum);
                else chosenSubItemId = subItemId;
                list.add(new TwoValues(itemId, chosenSubItemId));

            } else {
                List<Integer> availableSubItems = new ArrayList<Integer>();
                // Styles are read from sub item indices 1 to origStyleNum; index 0 is not offered
                // here. With every style locked the list is empty and get(0) below throws.
                for (int j = 1; j <= origStyleNum; j++) {
                    FeatureSubItem sItem = aItem.subItems.get(j);
                    boolean isLocked = isLocked(sItem, context);
                    if (!isLocked)
                        availableSubItems.add(j);
                }

                int ranIndex = randomIntFromInterval(0,availableSubItems.size()-1);
                int subItemIndex = availableSubItems.get(ranIndex);
                int itemId = aItem.subItems.get(subItemIndex).itemId;
                int subItemId = aItem.subItems.get(subItemIndex).subItemId;
                list.add(new TwoValues(itemId, subItemId));

            }


        }

        // Shuffling means the returned order does not follow the feature item order.
        Collections.shuffle(list);
        return list;

    }

    /**
     * A sub item counts as locked only when its flag is set and the app is not purchased; the
     * purchase state is read only for flagged items.
     */
    private static boolean isLocked(FeatureSubItem aSubItem, Context context){
        boolean isLocked = aSubItem.isLocked;
        if (isLocked) {
            isLocked = aSubItem.isLocked;

            boolean isPurchasedApp = SharedPrefsUtil.isAppPurchased(context);
            if (isPurchasedApp) isLocked = false;

        }
        return isLocked;

    }
    /**
     * Both bounds are inclusive: for (1,3), random*3+1 lies in [1,4) and floor gives 1, 2 or 3.
     */
    public static int randomIntFromInterval(int min, int max){
        return (int)Math.floor(Math.random()*(max-min+1)+min);
    }





}

/*
 * Loops a flip animation on a watermark overlay. After a delay, the image turns about its Y axis
 * while its scale dips and recovers. Partway through, it swaps to the other bitmap, mirrored. When
 * the flip ends, the front bitmap toggles, the view resets and a new cycle starts. play always
 * begins with the first bitmap in front. stop detaches the listeners, drops the animator and
 * resets the view. When disabled, the overlay is hidden and no animator runs.
 */
package com.mellarix.gif.maker.VideoMakerPage;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Size;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mellarix.gif.maker.Helper.Helper;
import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.Utils.BitmapOperation;
import com.mellarix.gif.maker.Utils.MyValueAnimator;
import com.mellarix.gif.maker.VideoAnimation.AnimationView;

public class WatermarkAnimation
{
    /**
     * Each cycle waits 2000 ms and then flips for 600 ms.
     */
    private final long DURATION = 600;
    private final long DELAY = 2000;

    /**
     * When true, watermarkBitmap is the bitmap shown facing the viewer at rest.
     */
    private boolean watermarkInFront;
    private ImageView imageView;
    private Bitmap watermarkBitmap, removeBitmap;
    public FrameLayout watermarkView;
    private boolean enabled = true;

    private MyValueAnimator valueAnimator;

    /**
     * Ensures the mirrored back bitmap is created and set only once per flip.
     */
    private boolean reverseBitmapSet;

    public WatermarkAnimation(FrameLayout watermarkView)
    {
        // Takes ownership of the layout by replacing its children with one ImageView. The overlay
        // stays invisible until setInit runs.
        watermarkView.removeAllViews();
        watermarkView.setVisibility(View.INVISIBLE);
        watermarkView.setBackgroundColor(AnimationView.WATER_MARK_BG_COLOR);

        this.watermarkView = watermarkView;

        {
            imageView = new ImageView(watermarkView.getContext());
            watermarkView.addView(imageView);

            float scale = watermarkView.getContext().getResources().getDisplayMetrics().density;
            float cameraZ = 4500;
            // The large camera distance, scaled by screen density, reduces perspective distortion
            // while the view rotates about the Y axis.
            imageView.setCameraDistance(cameraZ * scale);
        }

        {
            BitmapOperation bitmapOperation = new BitmapOperation(watermarkView.getContext());
            watermarkBitmap = bitmapOperation.getBitmapFromResource(R.drawable.watermark_1);
            removeBitmap = bitmapOperation.getBitmapFromResource(R.drawable.watermark_2);
        }
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    /**
     * Requires that the layout already has layout params, since the width and height are written
     * into them directly.
     */
    public void setSize(Size size)
    {
        watermarkView.getLayoutParams().width = size.getWidth();
        watermarkView.getLayoutParams().height = size.getHeight();
        watermarkView.requestLayout();
    }

    /**
     * Resets scale to 1 and rotation to 0, then shows the current front bitmap. When disabled, it
     * removes the overlay from layout instead.
     */
    private void setInit()
    {
        if (enabled)
        {
            watermarkView.setVisibility(View.VISIBLE);

            reverseBitmapSet = false;

            imageView.setScaleX(1.0f);
            imageView.setScaleY(1.0f);
            imageView.setRotationY(0.0f);
            imageView.setImageBitmap(watermarkInFront ? watermarkBitmap : removeBitmap);
        }
        else
            watermarkView.setVisibility(View.GONE);
    }

    private void run()
    {
        valueAnimator = new MyValueAnimator();
        valueAnimator.setStartDelay(DELAY);
        valueAnimator.setDuration(DURATION);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        valueAnimator.setUpdateListener(new MyValueAnimator.UpdateListener() {
            @Override
            public void onUpdate(MyValueAnimator animator, float animatedValue, long playTime) {

                float scale = 0;
                // Splits the flip at animatedValue 0.5. Scale moves between 1.0 and 0.65 before
                // that point and back from 0.65 to 1.0 after it.
                if (animatedValue <= 0.5f)
                    scale = Helper.getCurrentValue(1.0f, 0.65f, animatedValue);
                else
                {
                    if (!reverseBitmapSet)
                    {
                        {
                            // The back bitmap is mirrored about its centre with a -1 horizontal
                            // scale. Because the view is also turned up to 180 degrees, the
                            // mirrored image appears the right way round at the end.
                            Bitmap bitmap = watermarkInFront ? removeBitmap : watermarkBitmap;
                            Matrix matrix = new Matrix();
                            matrix.postScale(-1.0f, 1.0f, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                            // A new mirrored bitmap is created on every flip.
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            imageView.setImageBitmap(bitmap);
                        }

                        reverseBitmapSet = true;
                    }
                    scale = Helper.getCurrentValue(0.65f, 1.0f, animatedValue);
                }

                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
                imageView.setRotationY(Helper.getCurrentValue(0.0f, 180.0f, animatedValue));
            }
        });

        valueAnimator.setAnimationListener(new MyValueAnimator.AnimationListener() {
            @Override
            public void onStart(MyValueAnimator animator)
            {
            }

            @Override
            public void onEnd(MyValueAnimator animator)
            {
                // Toggles which bitmap is in front, resets the rotation to 0 showing that bitmap,
                // and starts the next cycle. The loop therefore repeats until stop clears this
                // listener.
                watermarkInFront= !watermarkInFront;
                setInit();
                run();
            }
        });

        valueAnimator.play();
    }

    /**
     * Always starts from watermarkBitmap. When disabled, it only hides the overlay.
     */
    public void play()
    {
        watermarkInFront = true;
        setInit();
        if (enabled)
            run();
    }

    public void stop()
    {
        if (valueAnimator != null)
        {
            // The listeners are detached before stop(), so even if stopping reports an end, no new
            // cycle is started.
            valueAnimator.setUpdateListener(null);
            valueAnimator.setAnimationListener(null);

            valueAnimator.stop();
            valueAnimator = null;
        }

        // Leaves the overlay at rest showing watermarkBitmap, or hidden if it is disabled.
        watermarkInFront = true;
        setInit();
    }
}

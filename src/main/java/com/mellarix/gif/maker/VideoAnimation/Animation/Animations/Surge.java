/*
 * Stacks the current image under the next one and drives both views from one decelerated position
 * on each perform call. The lower view is scaled through getValue with the ends 1 and 1.3, while
 * the upper view goes from 1.8 to 1 and fades in. setReset must run first, as it creates the two
 * views.
 */
package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mellarix.gif.maker.VideoAnimation.Animation.AnimationHelper;
import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * The next image surges in from close up, fading in as it shrinks into place over the current one,
 * which swells behind it.
 */
public class Surge extends ImageViewAnimation
{
	private ImageView lowerImageView, upperImageView;
	
	public Surge(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	public void setReset(Bitmap currentBitmap, Bitmap nextBitmap, int currentImageNo)
	{
		super.setReset(currentBitmap, nextBitmap, currentImageNo);
		lowerImageView = addImageView(currentBitmap, null);
		// Added second so it lies over the current image.
		upperImageView = addImageView(nextBitmap, null);
	}
	
	@Override
	public void perform(float videoPosition)
	{
		currentFramePosition = AnimationHelper.getPositionWithDecelerateInterpolation(videoPosition);
		float lowerScale = getValue(1, 1.3f, currentFramePosition);
		float upperScale = getValue(1.8f, 1, currentFramePosition);
		lowerImageView.setScaleX(lowerScale);
		lowerImageView.setScaleY(lowerScale);
		upperImageView.setScaleX(upperScale);
		upperImageView.setScaleY(upperScale);
		// At position 0 the next image is fully transparent; at 1 it is opaque at its own size.
		upperImageView.setAlpha(currentFramePosition);
		super.perform(videoPosition);
	}
}

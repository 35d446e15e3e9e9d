/*
 * Shows one image view holding the current bitmap for the whole transition and cuts to the next
 * bitmap only at the end. There is no movement, scaling or fading.
 */
package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * Holds the current image through the transition and cuts to the next one at its end.
 */
public class NoAnimation extends ImageViewAnimation
{
	private ImageView imageView;
	
	public NoAnimation(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	public void setReset(Bitmap currentBitmap, Bitmap nextBitmap, int currentImageNo)
	{
		super.setReset(currentBitmap, nextBitmap, currentImageNo);
		imageView = addImageView(currentBitmap, null);
	}
	
	@Override
	public void perform(float videoPosition)
	{
		// Every position below 1 keeps lowerBitmap, so the cut happens only on the final step, at
		// position 1 or above.
		imageView.setImageBitmap(videoPosition < 1 ? lowerBitmap : upperBitmap);
		super.perform(videoPosition);
	}
}

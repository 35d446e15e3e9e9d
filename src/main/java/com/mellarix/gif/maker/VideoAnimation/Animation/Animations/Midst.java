/*
 * Stacks the next image's view above the current one in setReset. Perform then scales that upper
 * view about its centre by the eased position, so it grows from nothing to full size at the end.
 */
package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mellarix.gif.maker.VideoAnimation.Animation.AnimationHelper;
import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * The next image grows out of the midst of the current one until it fills the picture.
 */
public class Midst extends ImageViewAnimation
{
	private ImageView upperImageView;
	
	public Midst(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	public void setReset(Bitmap currentBitmap, Bitmap nextBitmap, int currentImageNo)
	{
		super.setReset(currentBitmap, nextBitmap, currentImageNo);
		addImageView(currentBitmap, null);
		upperImageView = addImageView(nextBitmap, null);
	}
	
	@Override
	public void perform(float videoPosition)
	{
		currentFramePosition = AnimationHelper.getPositionWithEaseInOutInterpolation(videoPosition);
		// Scale 0 hides the view, and at eased position 0.5 it covers the middle half of the width
		// and of the height.
		upperImageView.setScaleX(currentFramePosition);
		upperImageView.setScaleY(currentFramePosition);
		super.perform(videoPosition);
	}
}

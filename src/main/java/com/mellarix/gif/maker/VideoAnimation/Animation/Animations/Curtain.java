package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mellarix.gif.maker.VideoAnimation.Animation.AnimationHelper;
import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * The current image parts in the middle like a pair of curtains, each half drawn together towards
 * its side, and the next image is behind.
 */
public class Curtain extends ImageViewAnimation
{
	private ImageView[] curtains;
	
	public Curtain(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	public void setReset(Bitmap currentBitmap, Bitmap nextBitmap, int currentImageNo)
	{
		super.setReset(currentBitmap, nextBitmap, currentImageNo);
		addImageView(nextBitmap, null);
		curtains = addImageViewParts(currentBitmap, 2, 1);
		curtains[0].setPivotX(0);
		curtains[1].setPivotX(containerWidth);
	}
	
	@Override
	public void perform(float videoPosition)
	{
		currentFramePosition = AnimationHelper.getPositionWithEaseOutInterpolation(videoPosition);
		for (ImageView curtain : curtains)
		{
			curtain.setScaleX(1 - currentFramePosition);
		}
		super.perform(videoPosition);
	}
}

package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mellarix.gif.maker.VideoAnimation.Animation.AnimationHelper;
import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * The next image comes in as twin halves from opposite sides, the top half from the left and the
 * bottom half from the right, and they meet over the current image.
 */
public class Twins extends ImageViewAnimation
{
	private ImageView[] halves;
	
	public Twins(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	public void setReset(Bitmap currentBitmap, Bitmap nextBitmap, int currentImageNo)
	{
		super.setReset(currentBitmap, nextBitmap, currentImageNo);
		addImageView(currentBitmap, null);
		halves = addImageViewParts(nextBitmap, 1, 2);
	}
	
	@Override
	public void perform(float videoPosition)
	{
		currentFramePosition = AnimationHelper.getPositionWithDecelerateInterpolation(videoPosition);
		halves[0].setTranslationX(-containerWidth * (1 - currentFramePosition));
		halves[1].setTranslationX(containerWidth * (1 - currentFramePosition));
		super.perform(videoPosition);
	}
}

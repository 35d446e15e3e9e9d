package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mellarix.gif.maker.VideoAnimation.Animation.AnimationHelper;
import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * The current image splits down the middle and its halves slide apart like sliding doors, showing
 * the next image behind.
 */
public class Split extends ImageViewAnimation
{
	private ImageView[] halves;
	
	public Split(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	public void setReset(Bitmap currentBitmap, Bitmap nextBitmap, int currentImageNo)
	{
		super.setReset(currentBitmap, nextBitmap, currentImageNo);
		addImageView(nextBitmap, null);
		halves = addImageViewParts(currentBitmap, 2, 1);
	}
	
	@Override
	public void perform(float videoPosition)
	{
		currentFramePosition = AnimationHelper.getPositionWithEaseInOutInterpolation(videoPosition);
		// Each half travels its own width, which takes it just out of the picture.
		halves[0].setTranslationX(-containerWidth / 2f * currentFramePosition);
		halves[1].setTranslationX(containerWidth / 2f * currentFramePosition);
		super.perform(videoPosition);
	}
}

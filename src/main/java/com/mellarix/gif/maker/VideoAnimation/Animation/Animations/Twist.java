package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mellarix.gif.maker.VideoAnimation.Animation.AnimationHelper;
import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * The current image twists away, turning and shrinking into the centre, and leaves the next one.
 */
public class Twist extends ImageViewAnimation
{
	private ImageView lowerImageView;
	
	public Twist(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	public void setReset(Bitmap currentBitmap, Bitmap nextBitmap, int currentImageNo)
	{
		super.setReset(currentBitmap, nextBitmap, currentImageNo);
		// The current image lies on top here, as it is the one that moves.
		addImageView(nextBitmap, null);
		lowerImageView = addImageView(currentBitmap, null);
	}
	
	@Override
	public void perform(float videoPosition)
	{
		currentFramePosition = AnimationHelper.getPositionWithEaseInInterpolation(videoPosition);
		lowerImageView.setRotation(270 * currentFramePosition);
		lowerImageView.setScaleX(1 - currentFramePosition);
		lowerImageView.setScaleY(1 - currentFramePosition);
		super.perform(videoPosition);
	}
}

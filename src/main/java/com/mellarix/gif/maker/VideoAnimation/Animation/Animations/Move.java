package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mellarix.gif.maker.VideoAnimation.Animation.AnimationHelper;
import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * The next image pushes the current one out of the picture: style 1 comes in from the right, 2 from
 * the left, 3 from the bottom and 4 from the top.
 */
public class Move extends ImageViewAnimation
{
	// Direction in which both images travel, per style.
	private static final int[] DIRECTION_X = {-1, 1, 0, 0};
	private static final int[] DIRECTION_Y = {0, 0, -1, 1};
	
	private ImageView lowerImageView, upperImageView;
	private int style;
	
	public Move(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	public void setReset(Bitmap currentBitmap, Bitmap nextBitmap, int currentImageNo)
	{
		super.setReset(currentBitmap, nextBitmap, currentImageNo);
		style = getStyleIndex(4);
		lowerImageView = addImageView(currentBitmap, null);
		upperImageView = addImageView(nextBitmap, null);
	}
	
	@Override
	public void perform(float videoPosition)
	{
		currentFramePosition = AnimationHelper.getPositionWithAccelerateDecelerateInterpolation(videoPosition);
		float distanceX = DIRECTION_X[style] * containerWidth;
		float distanceY = DIRECTION_Y[style] * containerHeight;
		
		lowerImageView.setTranslationX(distanceX * currentFramePosition);
		lowerImageView.setTranslationY(distanceY * currentFramePosition);
		upperImageView.setTranslationX(distanceX * (currentFramePosition - 1));
		upperImageView.setTranslationY(distanceY * (currentFramePosition - 1));
		super.perform(videoPosition);
	}
}

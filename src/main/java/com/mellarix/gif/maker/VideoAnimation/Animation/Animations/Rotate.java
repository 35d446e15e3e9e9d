package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mellarix.gif.maker.VideoAnimation.Animation.AnimationHelper;
import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * The next image swings in over the current one about a corner of the picture: style 1 about the
 * top left, 2 the top right, 3 the bottom right and 4 the bottom left.
 */
public class Rotate extends ImageViewAnimation
{
	// A quarter turn about any corner puts the image wholly outside the picture. Styles 1 and 2
	// swing down from above it, 3 and 4 up from below.
	private static final float[] START_ANGLE = {-90, 90, -90, 90};
	private static final int[] CORNER_X = {0, 1, 1, 0};
	private static final int[] CORNER_Y = {0, 0, 1, 1};
	
	private ImageView upperImageView;
	private int style;
	
	public Rotate(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	public void setReset(Bitmap currentBitmap, Bitmap nextBitmap, int currentImageNo)
	{
		super.setReset(currentBitmap, nextBitmap, currentImageNo);
		style = getStyleIndex(4);
		addImageView(currentBitmap, null);
		upperImageView = addImageView(nextBitmap, null);
		upperImageView.setPivotX(CORNER_X[style] * containerWidth);
		upperImageView.setPivotY(CORNER_Y[style] * containerHeight);
	}
	
	@Override
	public void perform(float videoPosition)
	{
		currentFramePosition = AnimationHelper.getPositionWithAccelerateDecelerateInterpolation(videoPosition);
		upperImageView.setRotation(START_ANGLE[style] * (1 - currentFramePosition));
		super.perform(videoPosition);
	}
}

package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * The next image slides in as vertical slices, one after another from the left, the slices coming
 * in turn from the top and from the bottom.
 */
public class Slice extends ImageViewAnimation
{
	private static final int COUNT = 6;
	
	private ImageView[] slices;
	
	public Slice(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	public void setReset(Bitmap currentBitmap, Bitmap nextBitmap, int currentImageNo)
	{
		super.setReset(currentBitmap, nextBitmap, currentImageNo);
		addImageView(currentBitmap, null);
		slices = addImageViewParts(nextBitmap, COUNT, 1);
	}
	
	@Override
	public void perform(float videoPosition)
	{
		for (int i = 0; i < COUNT; i++)
		{
			float position = getDifferentPosition(0.4f * i / (COUNT - 1), 0.6f, videoPosition, "dec");
			slices[i].setTranslationY((i % 2 == 0 ? -containerHeight : containerHeight) * (1 - position));
		}
		super.perform(videoPosition);
	}
}

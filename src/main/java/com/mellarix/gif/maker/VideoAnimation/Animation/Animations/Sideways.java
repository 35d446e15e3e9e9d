package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * The next image slides in sideways from the right as stacked bands, the top band first and each
 * lower one after it.
 */
public class Sideways extends ImageViewAnimation
{
	private static final int COUNT = 5;
	
	private ImageView[] bands;
	
	public Sideways(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	public void setReset(Bitmap currentBitmap, Bitmap nextBitmap, int currentImageNo)
	{
		super.setReset(currentBitmap, nextBitmap, currentImageNo);
		addImageView(currentBitmap, null);
		bands = addImageViewParts(nextBitmap, 1, COUNT);
	}
	
	@Override
	public void perform(float videoPosition)
	{
		for (int i = 0; i < COUNT; i++)
		{
			bands[i].setTranslationX(containerWidth * (1 - getDifferentPosition(0.5f * i / (COUNT - 1), 0.5f, videoPosition, "accdec")));
		}
		super.perform(videoPosition);
	}
}

package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * The next image appears tile by tile on a grid, each tile growing in its cell, in diagonal waves
 * from the top left corner to the bottom right.
 */
public class Grid extends ImageViewAnimation
{
	private static final int SIZE = 4;
	
	private ImageView[] tiles;
	
	public Grid(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	public void setReset(Bitmap currentBitmap, Bitmap nextBitmap, int currentImageNo)
	{
		super.setReset(currentBitmap, nextBitmap, currentImageNo);
		addImageView(currentBitmap, null);
		tiles = addImageViewParts(nextBitmap, SIZE, SIZE);
	}
	
	@Override
	public void perform(float videoPosition)
	{
		for (int i = 0; i < tiles.length; i++)
		{
			// Each tile grows over half the transition. The last diagonal starts at half way.
			int diagonal = i % SIZE + i / SIZE;
			float scale = getDifferentPosition(0.5f * diagonal / (2 * SIZE - 2), 0.5f, videoPosition, "dec");
			tiles[i].setScaleX(scale);
			tiles[i].setScaleY(scale);
		}
		super.perform(videoPosition);
	}
}

package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.widget.ImageView;

import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * Base for transitions made of image views: whole images, or parts of one cut by a clip rect, that
 * perform moves, turns, scales or fades. The container applies the motion to them.
 */
public abstract class ImageViewAnimation extends BaseAnimation
{
	protected ImageViewAnimation(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	/**
	 * Adds a container-sized view of the bitmap above the views added so far. With a part rect only
	 * that part shows, and the view turns and scales about the part's centre.
	 */
	protected ImageView addImageView(Bitmap bitmap, Rect part)
	{
		ImageView imageView = new ImageView(context);
		imageView.setImageBitmap(bitmap);
		animationsContainer.addView(imageView);
		if(part!=null)
		{
			imageView.setClipBounds(part);
			imageView.setPivotX(part.exactCenterX());
			imageView.setPivotY(part.exactCenterY());
		}
		return imageView;
	}
	
	/**
	 * Cuts the bitmap into columns x rows equal parts, one view each, row by row from the top left.
	 */
	protected ImageView[] addImageViewParts(Bitmap bitmap, int columns, int rows)
	{
		ImageView[] parts = new ImageView[columns * rows];
		for (int i = 0; i < parts.length; i++)
		{
			int column = i % columns, row = i / columns;
			parts[i] = addImageView(bitmap, new Rect(containerWidth * column / columns, containerHeight * row / rows,
					containerWidth * (column + 1) / columns, containerHeight * (row + 1) / rows));
		}
		return parts;
	}
	
	/**
	 * Style 1..numberOfStyles as an index from 0. A mixed transition gets one per image; 0, which
	 * only opens the group in the list, counts as style 1.
	 */
	protected int getStyleIndex(int numberOfStyles)
	{
		performMixing(numberOfStyles);
		return (Math.max(1, subCategory) - 1) % numberOfStyles;
	}
}

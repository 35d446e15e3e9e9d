package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.mellarix.gif.maker.VideoAnimation.Animation.AnimationHelper;
import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * The current image breaks up into ever bigger pixels, which turn into the next image and grow
 * fine again until it is sharp.
 */
public class Pixel extends ShaderAnimation
{
	/** Pixels across the picture at the coarsest, at half way. */
	private static final int COARSEST = 12;
	
	/** Without bitmap filtering the enlarged pixels keep hard edges. */
	private final android.graphics.Paint blockPaint = new android.graphics.Paint();
	
	public Pixel(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
		blockPaint.setFilterBitmap(false);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		float position = AnimationHelper.getPositionWithAccelerateDecelerateInterpolation(currentFramePosition);
		Bitmap bitmap = position < 0.5f ? lowerBitmap : upperBitmap;
		float coarseness = 1 - Math.abs(2 * position - 1);
		// The pixel count shrinks geometrically, so each step looks alike.
		int columns = Math.round(bitmap.getWidth() * (float) Math.pow((float) COARSEST / bitmap.getWidth(), coarseness));
		if(columns >= bitmap.getWidth())
		{
			canvas.drawRect(getContainerRectF(), position < 0.5f ? lowerPaint : upperPaint);
			return;
		}
		int rows = Math.max(1, Math.round((float) columns * bitmap.getHeight() / bitmap.getWidth()));
		Bitmap blocks = Bitmap.createScaledBitmap(bitmap, Math.max(1, columns), rows, true);
		canvas.drawBitmap(blocks, null, getContainerRectF(), blockPaint);
	}
}

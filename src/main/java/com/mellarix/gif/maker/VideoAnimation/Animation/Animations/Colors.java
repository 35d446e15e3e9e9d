package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.mellarix.gif.maker.VideoAnimation.Animation.AnimationHelper;
import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * A colour floods over the current image and ebbs away from the next one. Styles 1 to 4 are red,
 * green, blue and yellow; the list offers them mixed, one per image.
 */
public class Colors extends ShaderAnimation
{
	/** Red, green and blue of each style, from 0 to 1. */
	private static final float[][] COLORS = {{0.95f, 0.2f, 0.25f}, {0.2f, 0.8f, 0.35f}, {0.2f, 0.45f, 0.95f}, {1, 0.85f, 0.2f}};
	
	private int style;
	
	public Colors(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	protected void onSetup(Bitmap currentBitmap, Bitmap nextBitmap, int currentImageNo)
	{
		super.onSetup(currentBitmap, nextBitmap, currentImageNo);
		performMixing(COLORS.length);
		style = (Math.max(1, subCategory) - 1) % COLORS.length;
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		float position = AnimationHelper.getPositionWithAccelerateDecelerateInterpolation(currentFramePosition);
		// The colour is whole at half way, where the images change under it.
		canvas.drawRect(getContainerRectF(), position < 0.5f ? lowerPaint : upperPaint);
		float[] color = COLORS[style];
		canvas.drawColor(getColor(1 - Math.abs(2 * position - 1), color[0], color[1], color[2]));
	}
}

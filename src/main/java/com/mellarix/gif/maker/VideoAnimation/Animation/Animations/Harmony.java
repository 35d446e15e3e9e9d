package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Canvas;
import android.graphics.Path;

import com.mellarix.gif.maker.VideoAnimation.Animation.AnimationHelper;
import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * Diamonds of the next image open in harmony, all at once and at one pace, in rows across the
 * current one.
 */
public class Harmony extends ShaderAnimation
{
	private static final int COLUMNS = 5;
	
	public Harmony(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		float cell = (float) Math.max(containerWidth, containerHeight) / COLUMNS;
		// A diamond reaching one cell from its centre covers its cell; a little more overlaps.
		float reach = 1.05f * cell * AnimationHelper.getPositionWithAccelerateDecelerateInterpolation(currentFramePosition);
		Path mask = new Path();
		for (float y = cell / 2; y - cell / 2 < containerHeight; y += cell)
		{
			for (float x = cell / 2; x - cell / 2 < containerWidth; x += cell)
			{
				mask.moveTo(x, y - reach);
				mask.lineTo(x + reach, y);
				mask.lineTo(x, y + reach);
				mask.lineTo(x - reach, y);
				mask.close();
			}
		}
		drawInside(canvas, mask);
	}
}

package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Canvas;
import android.graphics.Path;

import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * Small round kernels of the next image pop up all over the current one in a scattered order and
 * swell until they join.
 */
public class Kernel extends ShaderAnimation
{
	private static final int COLUMNS = 8;
	
	public Kernel(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		float cell = (float) Math.max(containerWidth, containerHeight) / COLUMNS;
		Path mask = new Path();
		int i = 0;
		for (float y = cell / 2; y - cell / 2 < containerHeight; y += cell)
		{
			for (float x = cell / 2; x - cell / 2 < containerWidth; x += cell)
			{
				// Steps of the golden ratio spread the start times evenly over the first half.
				float start = 0.5f * ((i++ * 0.618034f) % 1);
				// A full kernel's radius of 0.75 cells reaches past its cell's corners.
				float radius = 0.75f * cell * getDifferentPosition(start, 0.5f, currentFramePosition, "dec");
				if(radius > 0) mask.addCircle(x, y, radius, Path.Direction.CW);
			}
		}
		drawInside(canvas, mask);
	}
}

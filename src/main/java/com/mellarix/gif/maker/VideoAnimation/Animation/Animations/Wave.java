package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Canvas;
import android.graphics.Path;

import com.mellarix.gif.maker.VideoAnimation.Animation.AnimationHelper;
import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * The next image washes in from the left over the current one behind a wavy, rolling edge.
 */
public class Wave extends ShaderAnimation
{
	private static final int POINTS = 48;
	
	public Wave(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		float position = AnimationHelper.getPositionWithAccelerateDecelerateInterpolation(currentFramePosition);
		float amplitude = containerWidth * 0.06f;
		// The wave runs between front - 2 * amplitude and front, so it starts left of the picture
		// and ends right of it.
		float front = (containerWidth + 2 * amplitude) * position;
		Path mask = new Path();
		mask.moveTo(-amplitude, 0);
		for (int i = 0; i <= POINTS; i++)
		{
			float y = (float) containerHeight * i / POINTS;
			double angle = 4 * Math.PI * ((float) i / POINTS + position);
			mask.lineTo(front - amplitude + amplitude * (float) Math.sin(angle), y);
		}
		mask.lineTo(-amplitude, containerHeight);
		mask.close();
		drawInside(canvas, mask);
	}
}

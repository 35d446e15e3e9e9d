package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Canvas;
import android.graphics.Path;

import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * Bubbles of the next image rise from below the picture one after another and swell until they
 * fill it.
 */
public class Bubble extends ShaderAnimation
{
	/** Where each bubble ends, as fractions of the width and the height. */
	private static final float[][] BUBBLES = {{0.3f, 0.7f}, {0.75f, 0.35f}, {0.5f, 0.5f}, {0.2f, 0.25f}, {0.8f, 0.8f}};
	
	public Bubble(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		Path mask = new Path();
		for (int i = 0; i < BUBBLES.length; i++)
		{
			float position = getDifferentPosition(0.1f * i, 0.6f, currentFramePosition, null);
			if(position <= 0) continue;
			// A bubble rises a picture's height while it swells to a diagonal, which covers the
			// picture from any point in it.
			float y = containerHeight * (BUBBLES[i][1] + 1 - position);
			mask.addCircle(containerWidth * BUBBLES[i][0], y, getContainerDiagonal() * position * position, Path.Direction.CW);
		}
		drawInside(canvas, mask);
	}
}

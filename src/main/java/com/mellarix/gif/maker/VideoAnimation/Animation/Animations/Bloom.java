package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Canvas;
import android.graphics.Path;

import com.mellarix.gif.maker.VideoAnimation.Animation.AnimationHelper;
import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * A flower of the next image blooms from the centre, turning as its petals spread over the current
 * one.
 */
public class Bloom extends ShaderAnimation
{
	private static final int PETALS = 6;
	private static final int POINTS = 144;
	
	public Bloom(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		float position = AnimationHelper.getPositionWithEaseInInterpolation(currentFramePosition);
		// The petal edge dips to 0.6 of the outer radius, which is then still past the corners.
		float radius = 0.9f * getContainerDiagonal() * position;
		double turn = Math.PI / 2 * position;
		Path mask = new Path();
		for (int i = 0; i < POINTS; i++)
		{
			double angle = 2 * Math.PI * i / POINTS;
			float r = radius * (0.8f + 0.2f * (float) Math.cos(PETALS * angle));
			float x = containerWidth / 2f + r * (float) Math.cos(angle + turn);
			float y = containerHeight / 2f + r * (float) Math.sin(angle + turn);
			if(i == 0) mask.moveTo(x, y);
			else mask.lineTo(x, y);
		}
		mask.close();
		drawInside(canvas, mask);
	}
}

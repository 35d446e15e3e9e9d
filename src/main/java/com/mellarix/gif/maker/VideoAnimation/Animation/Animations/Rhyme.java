package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Canvas;
import android.graphics.Path;

import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * The next image fills a checkerboard on two beats: the squares of one colour grow in the first
 * half, those of the other in the second.
 */
public class Rhyme extends ShaderAnimation
{
	private static final int COLUMNS = 6;
	
	public Rhyme(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		float cell = (float) Math.max(containerWidth, containerHeight) / COLUMNS;
		Path mask = new Path();
		int row = 0;
		for (float y = cell / 2; y - cell / 2 < containerHeight; y += cell, row++)
		{
			int column = 0;
			for (float x = cell / 2; x - cell / 2 < containerWidth; x += cell, column++)
			{
				float beat = (row + column) % 2 * 0.5f;
				// Full squares overlap their neighbours a little, so no seam is left between them.
				float half = 0.55f * cell * getDifferentPosition(beat, 0.5f, currentFramePosition, "accdec");
				if(half > 0) mask.addRect(x - half, y - half, x + half, y + half, Path.Direction.CW);
			}
		}
		drawInside(canvas, mask);
	}
}

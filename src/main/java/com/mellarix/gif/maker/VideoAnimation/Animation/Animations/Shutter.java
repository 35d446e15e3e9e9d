package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Canvas;
import android.graphics.Path;

import com.mellarix.gif.maker.VideoAnimation.Animation.AnimationHelper;
import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * The next image opens through shutter blinds: all bands open together, each from its middle line.
 */
public class Shutter extends ShaderAnimation
{
	private static final int BANDS = 8;
	
	public Shutter(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		float bandHeight = (float) containerHeight / BANDS;
		// Open bands overlap their neighbours a little, so no seam is left between them.
		float halfOpening = 0.55f * bandHeight * AnimationHelper.getPositionWithAccelerateDecelerateInterpolation(currentFramePosition);
		Path mask = new Path();
		for (int i = 0; i < BANDS; i++)
		{
			float middle = (i + 0.5f) * bandHeight;
			mask.addRect(0, middle - halfOpening, containerWidth, middle + halfOpening, Path.Direction.CW);
		}
		drawInside(canvas, mask);
	}
}

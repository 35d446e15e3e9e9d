package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import com.mellarix.gif.maker.VideoAnimation.Animation.AnimationHelper;
import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * The next image devours the current one in a widening bite that sweeps round the centre from the
 * top, like a clock hand, until nothing of it is left.
 */
public class Devour extends ShaderAnimation
{
	public Devour(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		float sweep = 360 * AnimationHelper.getPositionWithAccelerateDecelerateInterpolation(currentFramePosition);
		float centerX = containerWidth / 2f, centerY = containerHeight / 2f, radius = getContainerDiagonal();
		RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
		Path mask = new Path();
		mask.moveTo(centerX, centerY);
		// Two half sweeps, because a single arc of a whole turn would close on itself as nothing.
		mask.arcTo(oval, -90, sweep / 2);
		mask.arcTo(oval, -90 + sweep / 2, sweep / 2);
		mask.close();
		drawInside(canvas, mask);
	}
}

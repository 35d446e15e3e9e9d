package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;

import com.mellarix.gif.maker.VideoAnimation.Animation.AnimationHelper;
import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * The picture winks: curved eyelids close over the current image and open again on the next one.
 */
public class Wink extends ShaderAnimation
{
	private final android.graphics.Paint lidPaint = getNewDrawPaint();
	
	public Wink(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
		lidPaint.setColor(Color.BLACK);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		float position = AnimationHelper.getPositionWithAccelerateDecelerateInterpolation(currentFramePosition);
		canvas.drawRect(getContainerRectF(), position < 0.5f ? lowerPaint : upperPaint);
		// Each lid comes down to half the height at the sides at half way, where the eye is shut.
		float lid = containerHeight / 2f * (1 - Math.abs(2 * position - 1));
		Path upperLid = new Path();
		upperLid.moveTo(0, 0);
		upperLid.lineTo(containerWidth, 0);
		upperLid.lineTo(containerWidth, lid);
		upperLid.quadTo(containerWidth / 2f, 1.5f * lid, 0, lid);
		upperLid.close();
		canvas.drawPath(upperLid, lidPaint);
		// The lower lid is the upper one mirrored.
		canvas.save();
		canvas.scale(1, -1, 0, containerHeight / 2f);
		canvas.drawPath(upperLid, lidPaint);
		canvas.restore();
	}
}

package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.mellarix.gif.maker.VideoAnimation.Animation.AnimationHelper;
import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * The next image runs in from the right and pushes the current one out to the left, both leaning
 * forward with the speed and standing up straight again at the end.
 */
public class Skew extends ShaderAnimation
{
	public Skew(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		float position = AnimationHelper.getPositionWithAccelerateDecelerateInterpolation(currentFramePosition);
		// The two images share one slant about the middle line, so they stay edge to edge.
		Matrix matrix = new Matrix();
		matrix.setSkew(0.4f * (float) Math.sin(Math.PI * position), 0, 0, containerHeight / 2f);
		canvas.save();
		canvas.concat(matrix);
		canvas.translate(-containerWidth * position, 0);
		canvas.drawRect(getContainerRectF(), lowerPaint);
		canvas.translate(containerWidth, 0);
		canvas.drawRect(getContainerRectF(), upperPaint);
		canvas.restore();
	}
}

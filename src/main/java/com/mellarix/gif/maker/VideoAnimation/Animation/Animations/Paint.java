package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PathMeasure;

import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * A broad brush paints the next image over the current one in strokes back and forth, from the top
 * of the picture down.
 */
public class Paint extends ShaderAnimation
{
	private static final int STROKES = 5;
	
	private android.graphics.Paint brushPaint;
	private PathMeasure brushPathMeasure;
	
	public Paint(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	protected void onSetup(Bitmap currentBitmap, Bitmap nextBitmap, int currentImageNo)
	{
		super.onSetup(currentBitmap, nextBitmap, currentImageNo);
		float strokeHeight = (float) containerHeight / STROKES;
		brushPaint = getShaderPaint(nextBitmap);
		brushPaint.setStyle(android.graphics.Paint.Style.STROKE);
		// Strokes a little wider than their rows overlap, and they turn outside the picture.
		brushPaint.setStrokeWidth(1.3f * strokeHeight);
		brushPaint.setStrokeCap(android.graphics.Paint.Cap.ROUND);
		brushPaint.setStrokeJoin(android.graphics.Paint.Join.ROUND);
		Path brushPath = new Path();
		float left = -strokeHeight, right = containerWidth + strokeHeight;
		brushPath.moveTo(left, strokeHeight / 2);
		for (int i = 0; i < STROKES; i++)
		{
			float y = (i + 0.5f) * strokeHeight;
			if(i > 0) brushPath.lineTo(i % 2 == 0 ? left : right, y);
			brushPath.lineTo(i % 2 == 0 ? right : left, y);
		}
		brushPathMeasure = new PathMeasure(brushPath, false);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		canvas.drawRect(getContainerRectF(), lowerPaint);
		Path stroke = new Path();
		if(brushPathMeasure.getSegment(0, brushPathMeasure.getLength() * currentFramePosition, stroke, true))
		{
			canvas.drawPath(stroke, brushPaint);
		}
	}
}

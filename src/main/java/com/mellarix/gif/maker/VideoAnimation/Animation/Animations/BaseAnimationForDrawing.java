/*
 * Base for transitions that paint on a Canvas instead of moving ImageViews. Each setReset adds a
 * fresh custom View to the cleared container and then calls the subclass's onSetup. Each perform
 * stores the position and invalidates that View. The View's draw pass first applies the
 * container's motion parameters to the canvas, then calls the subclass's onDraw. Helpers supply
 * the container rectangles, its diagonal, paints, shaders that stretch a bitmap to the container,
 * and KeyFrame for values that change over equal slices of the position.
 */
package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import com.mellarix.gif.maker.Utils.Utility;
import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

public abstract class BaseAnimationForDrawing extends BaseAnimation
{
	private DrawView drawView;
	private Rect containerRect;
	private RectF containerRectF;
	private float containerDiagonal;
	
	public BaseAnimationForDrawing(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
		// Set to true, so handleMotion may apply the container's motion to the canvas.
		motionHandled = true;
		containerRect = new Rect(0, 0, containerWidth, containerHeight);
		containerRectF = new RectF(0, 0, containerWidth, containerHeight);
		// For a 300×400 container the diagonal is 500.
		containerDiagonal = (float)Math.sqrt(Math.pow(containerWidth, 2) + Math.pow(containerHeight, 2));
	}
	
	@Override
	public void setReset(Bitmap currentBitmap, Bitmap nextBitmap,int currentImageNo)
	{
		super.setReset(currentBitmap, nextBitmap,currentImageNo);
		// A new view is made each time because the base setReset removed the old one. onSetup runs
		// after the view is added, so getDrawView already returns it there.
		drawView = new DrawView();
		animationsContainer.addView(drawView);
		onSetup(currentBitmap, nextBitmap, currentImageNo);
	}
	
	@Override
	public void perform(float videoPosition)
	{
		super.perform(videoPosition);
		// The position is stored before invalidate, so the draw that invalidate schedules reads
		// the new value.
		this.currentFramePosition = videoPosition;
		if(drawView!=null) drawView.invalidate();
	}
	
	private void handleMotion(Canvas canvas)
	{
		// The motion parameters are applied to the canvas only while the container reports that it
		// is not performing motion itself.
		if(isMotionHandled() && !animationsContainer.isPerformingMotionEnabled())
		{
			animationsContainer.setMotionParamsToCanvas(canvas);
		}
	}
	
	protected abstract void onSetup(Bitmap currentBitmap, Bitmap nextBitmap,int currentImageNo);
	
	protected abstract void onDraw(Canvas canvas);	
	
	protected View getDrawView()
	{
		return drawView;
	}
	
	protected Rect getContainerRect()
	{
		return containerRect;
	}
	
	protected RectF getContainerRectF()
	{
		return containerRectF;
	}
	
	protected Rect getBitmapRect(Bitmap bitmap)
	{
		return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}
	
	protected float getContainerDiagonal()
	{
		return containerDiagonal;
	}
	
	protected int getColor(float colorId1,float colorId2,float factor,float colorFactor)
	{
		return Utility.getColor(colorId1, colorId2, factor, colorFactor);
	}
	
	protected android.graphics.Paint getNewDrawPaint()
	{
		android.graphics.Paint paint = new android.graphics.Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		return paint;
	}
	
	protected BitmapShader getBitmapShader(Bitmap bitmap)
	{
		Matrix matrix = new Matrix();
		// Stretches the bitmap to the container on each axis separately, so the aspect ratio is
		// not kept. A 500 px wide bitmap in a 1000 px wide container gets an x scale of 2.
		float dx = (float)containerWidth / (float)bitmap.getWidth();
		float dy = (float)containerHeight / (float)bitmap.getHeight();
		
		matrix.postScale(dx, dy);
		return getBitmapShader(bitmap, matrix);
	}
	
	protected BitmapShader getBitmapShader(Bitmap bitmap, Matrix matrix)
	{		
		// CLAMP repeats the edge pixels outside the bitmap's bounds.
		BitmapShader bitmapShader = new BitmapShader(bitmap,Shader.TileMode.CLAMP,Shader.TileMode.CLAMP);
		if(matrix!=null) bitmapShader.setLocalMatrix(matrix);
		return bitmapShader;
	}
	
	private class DrawView extends View
	{

		DrawView()
		{
			super(context);
		}
		
		@Override
		protected void onDraw(Canvas canvas)
		{
			handleMotion(canvas);
			BaseAnimationForDrawing.this.onDraw(canvas);
		}
		
	}
	
	/**
	 * Splits the 0..1 position into equal slices. With n values there are n-1 slices, and slice k
	 * goes from values[k-1] to values[k].
	 */
	protected class KeyFrame
	{
		private float[] values;
		private int fraction;
		private float fractionValue;
		
		/**
		 * values stays null, so the getValue methods need the varargs constructor. This form
		 * serves the slice arithmetic only.
		 */
		KeyFrame(int fraction)
		{
			setupFraction(fraction);
		}
		
		KeyFrame(float... values)
		{
			if(values==null || values.length<2) throw new IllegalArgumentException("Length of values array must be greater than 1.");
			this.values=values;
			setupFraction(values.length - 1);
		}
		
		private void setupFraction(int fraction)
		{
			if(fraction<=0) throw new IllegalArgumentException("Fraction must be greater than 0.");
			this.fraction = fraction;
			fractionValue = 1.0f / (float)fraction;
		}
		
		int getCurrentFractionPortion(float videoPosition)
		{
			// Taking the ceiling numbers the slices from 1, and the lower bound puts position 0 in
			// slice 1. With 3 slices, position 0.5 gives ceil(1.5) = 2. The upper bound keeps
			// position 1 in slice 3 even if float rounding pushes the quotient just past 3.
			int fractionCount = Math.max(1, (int)Math.ceil(videoPosition / fractionValue));
			return Math.min(fractionCount, fraction);
		}
		
		float getApplicablePositionValue(int currentFractionCount,float videoPosition)
		{
			// The position within the slice, from 0 to 1. Position 0.5 in slice 2 of 3 gives (0.5
			// - 1/3) / (1/3) = 0.5.
			float left = (currentFractionCount - 1) * fractionValue;
			float right = currentFractionCount * fractionValue;
			float value = (videoPosition - left) / (right - left);
			value = Math.max(0, value);
			return Math.min(value, 1);
		}
		
		float getValue(float videoPosition)
		{
			int currentFraction = getCurrentFractionPortion(videoPosition);
			return getValue(currentFraction, getApplicablePositionValue(currentFraction, videoPosition));
		}
		
		float getValue(int currentFraction,float factor)
		{
			// With values (0, 10, 4), slice 2 runs from 10 to 4.
			float startValue = values[currentFraction - 1];
			float endValue = values[currentFraction];
			return BaseAnimationForDrawing.this.getValue(startValue, endValue, factor);
		}
	}
	
}

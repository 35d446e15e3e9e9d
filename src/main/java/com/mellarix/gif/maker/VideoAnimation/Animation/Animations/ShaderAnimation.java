package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;

import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * Base for drawn transitions that paint the current and the next image through shaders scaled to
 * the container.
 */
public abstract class ShaderAnimation extends BaseAnimationForDrawing
{
	protected android.graphics.Paint lowerPaint, upperPaint;
	
	public ShaderAnimation(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	protected void onSetup(Bitmap currentBitmap, Bitmap nextBitmap, int currentImageNo)
	{
		// The instance comes back for a later image, so the last run's end position is cleared
		// before the first draw.
		currentFramePosition = 0;
		lowerPaint = getShaderPaint(currentBitmap);
		upperPaint = getShaderPaint(nextBitmap);
	}
	
	protected android.graphics.Paint getShaderPaint(Bitmap bitmap)
	{
		android.graphics.Paint paint = getNewDrawPaint();
		paint.setShader(getBitmapShader(bitmap));
		return paint;
	}
	
	/**
	 * Draws the current image whole and the next one inside the mask. At progress 1 the mask must
	 * cover the container.
	 */
	protected void drawInside(Canvas canvas, Path mask)
	{
		canvas.drawRect(getContainerRectF(), lowerPaint);
		canvas.drawPath(mask, upperPaint);
	}
}

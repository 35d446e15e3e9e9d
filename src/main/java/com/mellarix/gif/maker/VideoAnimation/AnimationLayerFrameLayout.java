package com.mellarix.gif.maker.VideoAnimation;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the views of the running transition, which clears and refills it on every reset. Motion
 * sets the offset and scale of the picture here. While performing motion is enabled the layer
 * applies them to all its children; otherwise a drawing transition applies them to its own canvas.
 */
public class AnimationLayerFrameLayout extends FrameLayout
{
	private float motionX, motionY, motionScaleX = 1, motionScaleY = 1;
	private boolean performingMotionEnabled = true;

	public AnimationLayerFrameLayout(Context context)
	{
		super(context);
	}

	public AnimationLayerFrameLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void resetMotionParams()
	{
		motionX = 0;
		motionY = 0;
		motionScaleX = 1;
		motionScaleY = 1;
		applyMotionParams();
	}

	public float getMotionX()
	{
		return motionX;
	}

	public float getMotionY()
	{
		return motionY;
	}

	public float getMotionScaleX()
	{
		return motionScaleX;
	}

	public float getMotionScaleY()
	{
		return motionScaleY;
	}

	public void setMotionX(float motionX)
	{
		this.motionX = motionX;
	}

	public void setMotionY(float motionY)
	{
		this.motionY = motionY;
	}

	public void setMotionScaleX(float motionScaleX)
	{
		this.motionScaleX = motionScaleX;
	}

	public void setMotionScaleY(float motionScaleY)
	{
		this.motionScaleY = motionScaleY;
	}

	public boolean isPerformingMotionEnabled()
	{
		return performingMotionEnabled;
	}

	/**
	 * Off for a transition whose isMotionHandled is true, so that the motion is applied once.
	 */
	public void setPerformingMotionEnabled(boolean performingMotionEnabled)
	{
		this.performingMotionEnabled = performingMotionEnabled;
		applyMotionParams();
	}

	/**
	 * Redraws with the values set. A child that applies the motion itself is redrawn too.
	 */
	public void applyMotionParams()
	{
		invalidate();
		if(!performingMotionEnabled)
		{
			for (int i = 0; i < getChildCount(); i++) getChildAt(i).invalidate();
		}
	}

	/**
	 * The offset moves the picture's centre and the scale is taken about the layer's centre.
	 */
	public void setMotionParamsToCanvas(Canvas canvas)
	{
		canvas.translate(motionX, motionY);
		canvas.scale(motionScaleX, motionScaleY, getWidth() / 2f, getHeight() / 2f);
	}

	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		if(!performingMotionEnabled)
		{
			super.dispatchDraw(canvas);
			return;
		}
		canvas.save();
		setMotionParamsToCanvas(canvas);
		super.dispatchDraw(canvas);
		canvas.restore();
	}
}

package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Canvas;

import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * The picture flickers like a hologram: its bands slip sideways and switch one by one from the
 * current image to the next, under scan lines that roll down.
 */
public class Holography extends ShaderAnimation
{
	private static final int BANDS = 12;
	
	private final android.graphics.Paint scanLinePaint = getNewDrawPaint();
	
	public Holography(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		float position = currentFramePosition;
		// The glitch is strongest at half way and gone at both ends.
		float glitch = (float) Math.sin(Math.PI * position);
		float bandHeight = (float) containerHeight / BANDS;
		for (int i = 0; i < BANDS; i++)
		{
			// Bands switch at scattered moments between 0.2 and 0.8.
			float switchPosition = 0.2f + 0.6f * ((i * 0.618034f) % 1);
			canvas.save();
			canvas.clipRect(0, i * bandHeight, containerWidth, (i + 1) * bandHeight);
			canvas.translate(glitch * containerWidth * 0.08f * (float) Math.sin(i * 2.7f + position * 25), 0);
			// The whole band is painted, the shader stretching the image's edge into the gap.
			canvas.drawPaint(position < switchPosition ? lowerPaint : upperPaint);
			canvas.restore();
		}
		scanLinePaint.setColor(getColor(0.35f * glitch, 0.3f, 1, 0.95f));
		float spacing = Math.max(4, containerHeight / 80f);
		for (float y = (position * 10 % 1) * spacing; y < containerHeight; y += spacing)
		{
			canvas.drawRect(0, y, containerWidth, y + spacing / 3, scanLinePaint);
		}
	}
}

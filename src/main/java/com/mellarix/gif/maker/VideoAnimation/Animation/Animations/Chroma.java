package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.mellarix.gif.maker.VideoAnimation.Animation.AnimationHelper;
import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * The red, green and blue of the picture drift apart sideways, the current image turns into the
 * next while they are apart, and they come together again.
 */
public class Chroma extends ShaderAnimation
{
	/** One paint per image and colour channel: the channel alone, added onto what is drawn. */
	private final android.graphics.Paint[][] channelPaints = new android.graphics.Paint[2][3];
	
	public Chroma(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	protected void onSetup(Bitmap currentBitmap, Bitmap nextBitmap, int currentImageNo)
	{
		super.onSetup(currentBitmap, nextBitmap, currentImageNo);
		for (int channel = 0; channel < 3; channel++)
		{
			ColorMatrix colorMatrix = new ColorMatrix();
			colorMatrix.setScale(channel == 0 ? 1 : 0, channel == 1 ? 1 : 0, channel == 2 ? 1 : 0, 1);
			for (int image = 0; image < 2; image++)
			{
				android.graphics.Paint paint = getShaderPaint(image == 0 ? currentBitmap : nextBitmap);
				paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
				channelPaints[image][channel] = paint;
			}
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		float position = AnimationHelper.getPositionWithAccelerateDecelerateInterpolation(currentFramePosition);
		float drift = containerWidth * 0.06f * (float) Math.sin(Math.PI * position);
		// The three channels added on black give the picture back whole when they line up.
		canvas.drawColor(Color.BLACK);
		for (int image = 0; image < 2; image++)
		{
			int alpha = Math.round(255 * (image == 0 ? 1 - position : position));
			for (int channel = 0; channel < 3; channel++)
			{
				channelPaints[image][channel].setAlpha(alpha);
				canvas.save();
				canvas.translate((channel - 1) * drift, 0);
				canvas.drawRect(getContainerRectF(), channelPaints[image][channel]);
				canvas.restore();
			}
		}
	}
}

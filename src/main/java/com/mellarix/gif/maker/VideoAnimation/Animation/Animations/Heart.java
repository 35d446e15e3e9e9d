package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;

import com.mellarix.gif.maker.VideoAnimation.Animation.AnimationHelper;
import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * The next image shows through a heart that grows from the centre until it fills the picture.
 */
public class Heart extends ShaderAnimation
{
	/**
	 * A heart about its origin, 3 wide. Its edge is nowhere nearer the origin than the 0.5 of the
	 * dip at the top.
	 */
	private static final Path HEART = new Path();
	
	static
	{
		HEART.moveTo(0, -0.5f);
		HEART.cubicTo(0.5f, -1.3f, 1.5f, -0.3f, 0, 0.9f);
		HEART.cubicTo(-1.5f, -0.3f, -0.5f, -1.3f, 0, -0.5f);
		HEART.close();
	}
	
	public Heart(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		// At the end the heart's nearest edge is 0.6 diagonals away, beyond every corner.
		float scale = 1.2f * getContainerDiagonal() * AnimationHelper.getPositionWithEaseInInterpolation(currentFramePosition);
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		matrix.postTranslate(containerWidth / 2f, containerHeight / 2f);
		Path mask = new Path();
		HEART.transform(matrix, mask);
		drawInside(canvas, mask);
	}
}

package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Canvas;
import android.graphics.Path;

import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * The next image is put together over the current one as a jigsaw: its pieces rise from below,
 * turning, and drop into place one after another.
 */
public class Jigsaw extends ShaderAnimation
{
	private static final int SIZE = 3;
	
	public Jigsaw(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		canvas.drawRect(getContainerRectF(), lowerPaint);
		float pieceWidth = (float) containerWidth / SIZE, pieceHeight = (float) containerHeight / SIZE;
		float tab = 0.18f * Math.min(pieceWidth, pieceHeight);
		for (int i = 0; i < SIZE * SIZE; i++)
		{
			float start = 0.6f * ((i * 0.618034f) % 1);
			float position = getDifferentPosition(start, 0.4f, currentFramePosition, "dec");
			if(position <= 0) continue;
			int column = i % SIZE, row = i / SIZE;
			float left = column * pieceWidth, top = row * pieceHeight;
			// Each piece reaches a pixel into its neighbours, so no seam is left between them, and
			// has round tabs on its right and lower sides.
			Path piece = new Path();
			piece.addRect(left - 1, top - 1, left + pieceWidth + 1, top + pieceHeight + 1, Path.Direction.CW);
			if(column < SIZE - 1) piece.addCircle(left + pieceWidth, top + pieceHeight / 2, tab, Path.Direction.CW);
			if(row < SIZE - 1) piece.addCircle(left + pieceWidth / 2, top + pieceHeight, tab, Path.Direction.CW);
			canvas.save();
			canvas.translate(0, containerHeight * (1 - position));
			canvas.rotate((column - 1) * 30 * (1 - position), left + pieceWidth / 2, top + pieceHeight / 2);
			canvas.drawPath(piece, upperPaint);
			canvas.restore();
		}
	}
}

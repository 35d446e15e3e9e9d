package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.mellarix.gif.maker.VideoAnimation.Animation.AnimationHelper;
import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * The picture turns over like a card with the current image on its front and the next on its back:
 * style 1 turns to the left, 2 to the right, 3 upwards and 4 downwards.
 */
public class Flip extends ImageViewAnimation
{
	private static final int[] TURN = {-1, 1, 1, -1};
	
	private ImageView lowerImageView, upperImageView;
	private int style;
	
	public Flip(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	public void setReset(Bitmap currentBitmap, Bitmap nextBitmap, int currentImageNo)
	{
		super.setReset(currentBitmap, nextBitmap, currentImageNo);
		style = getStyleIndex(4);
		lowerImageView = addImageView(currentBitmap, null);
		upperImageView = addImageView(nextBitmap, null);
		// A far camera keeps the turning picture from swelling towards the viewer.
		float cameraDistance = 8000 * context.getResources().getDisplayMetrics().density;
		lowerImageView.setCameraDistance(cameraDistance);
		upperImageView.setCameraDistance(cameraDistance);
	}
	
	@Override
	public void perform(float videoPosition)
	{
		currentFramePosition = AnimationHelper.getPositionWithAccelerateDecelerateInterpolation(videoPosition);
		// The front turns edge-on at half way, where the back takes over from the opposite edge.
		boolean backShown = currentFramePosition >= 0.5f;
		float angle = TURN[style] * 180 * currentFramePosition;
		
		lowerImageView.setVisibility(backShown ? View.INVISIBLE : View.VISIBLE);
		upperImageView.setVisibility(backShown ? View.VISIBLE : View.INVISIBLE);
		turn(lowerImageView, angle);
		turn(upperImageView, angle - TURN[style] * 180);
		super.perform(videoPosition);
	}
	
	private void turn(View view, float angle)
	{
		if(style < 2) view.setRotationY(angle);
		else view.setRotationX(angle);
	}
}

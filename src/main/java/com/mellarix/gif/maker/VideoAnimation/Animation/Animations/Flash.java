/*
 * Layers the current image, the next image and a white view in setReset, in that order, so the
 * white sits on top of both. Perform then hides the next image for the first half of the
 * transition and fades the white in to full at half way and out again by the end.
 */
package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.mellarix.gif.maker.VideoAnimation.Animation.AnimationHelper;
import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * The picture flashes white, and the flash clears on the next image.
 */
public class Flash extends ImageViewAnimation
{
	private ImageView upperImageView;
	private View flashView;
	
	public Flash(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	public void setReset(Bitmap currentBitmap, Bitmap nextBitmap, int currentImageNo)
	{
		super.setReset(currentBitmap, nextBitmap, currentImageNo);
		addImageView(currentBitmap, null);
		upperImageView = addImageView(nextBitmap, null);
		flashView = new View(context);
		flashView.setBackgroundColor(Color.WHITE);
		// Added last, so it covers both images.
		animationsContainer.addView(flashView);
	}
	
	@Override
	public void perform(float videoPosition)
	{
		currentFramePosition = AnimationHelper.getPositionWithAccelerateDecelerateInterpolation(videoPosition);
		// The white is whole at half way, where the images change under it.
		upperImageView.setVisibility(currentFramePosition < 0.5f ? View.INVISIBLE : View.VISIBLE);
		// Eased position 0.25 gives alpha 1 - |0.5 - 1| = 0.5, position 0.5 gives 1, and positions
		// 0 and 1 give 0.
		flashView.setAlpha(1 - Math.abs(2 * currentFramePosition - 1));
		super.perform(videoPosition);
	}
}

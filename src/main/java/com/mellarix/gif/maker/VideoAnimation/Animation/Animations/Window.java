package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.mellarix.gif.maker.VideoAnimation.Animation.AnimationHelper;
import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

/**
 * The current image opens like a pair of window panes, each half swinging out on its hinge at the
 * outer edge, and the next image is seen through the window.
 */
public class Window extends ImageViewAnimation
{
	private ImageView[] panes;
	
	public Window(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	public void setReset(Bitmap currentBitmap, Bitmap nextBitmap, int currentImageNo)
	{
		super.setReset(currentBitmap, nextBitmap, currentImageNo);
		addImageView(nextBitmap, null);
		panes = addImageViewParts(currentBitmap, 2, 1);
		for (int i = 0; i < 2; i++)
		{
			panes[i].setPivotX(i * containerWidth);
			panes[i].setCameraDistance(8000 * context.getResources().getDisplayMetrics().density);
		}
	}
	
	@Override
	public void perform(float videoPosition)
	{
		currentFramePosition = AnimationHelper.getPositionWithEaseInOutInterpolation(videoPosition);
		for (int i = 0; i < 2; i++)
		{
			// A pane is edge-on at a quarter turn, and is hidden there so that no line is left.
			panes[i].setRotationY((i == 0 ? 90 : -90) * currentFramePosition);
			panes[i].setVisibility(currentFramePosition < 1 ? View.VISIBLE : View.INVISIBLE);
		}
		super.perform(videoPosition);
	}
}

/*
 * A transition that keeps the current image underneath while two arrow-masked copies slide
 * diagonally. The masked next image moves in from a quarter-size offset up and left while fading
 * in, and the masked current image moves down and right while fading out. A hidden full copy of
 * the next image fades in across the whole range through performCorrection, so the end state shows
 * the next image. Both movements follow the accelerate-decelerate curve.
 */
package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.Utils.BitmapOperation;
import com.mellarix.gif.maker.VideoAnimation.Animation.AnimationHelper;
import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

public class Arrow extends BaseAnimation
{
	private ImageView lowerImageView,maskImageView1,maskImageView2;
	
	/**
	 * Field initializers run after the super constructor, so bitmapOperation is already set here.
	 * The two masks are loaded once for each instance.
	 */
	private Bitmap maskArrowBitmap1 = bitmapOperation.getBitmapFromResource(R.drawable.mask_arrow_1);
	private Bitmap maskArrowBitmap2 = bitmapOperation.getBitmapFromResource(R.drawable.mask_arrow_2);
	
	
	public Arrow(AnimationLayerFrameLayout animationContainer, int category, int subCategory)
	{
		super(animationContainer, category, subCategory);
	}
	
	@Override
	public void setReset(Bitmap currentBitmap, Bitmap nextBitmap,int currentImageNo)
	{
		super.setReset(currentBitmap, nextBitmap,currentImageNo);
		
		// New views are made on every reset because the base setReset has just removed all
		// children. The order in which they are added sets the stacking: the lower image, then the
		// correcting view, then the two masks on top.
		lowerImageView = new ImageView(context);
		correctingImageView = new ImageView(context);
		maskImageView1 = new ImageView(context);
		maskImageView2 = new ImageView(context);
		
		animationsContainer.addView(lowerImageView);
		animationsContainer.addView(correctingImageView);
		correctingImageView.setVisibility(View.GONE);
		animationsContainer.addView(maskImageView1);
		animationsContainer.addView(maskImageView2);
		
		lowerImageView.setImageBitmap(currentBitmap);
		correctingImageView.setImageBitmap(nextBitmap);
		
		maskImageView1.setImageBitmap(BitmapOperation.getMaskedBitmap(nextBitmap, maskArrowBitmap1));
		maskImageView2.setImageBitmap(BitmapOperation.getMaskedBitmap(currentBitmap, maskArrowBitmap2));

	}
	
	@Override
	public void perform(float videoPosition)
	{

		// The eased position feeds every start and end value below, so both masks move and fade on
		// the same curve.
		currentFramePosition = AnimationHelper.getPositionWithAccelerateDecelerateInterpolation(videoPosition);
		
		maskImageView1.setX(getValue(-containerWidth*0.25f, 0, currentFramePosition));
		maskImageView1.setY(getValue(-containerHeight*0.25f, 0, currentFramePosition));
		maskImageView1.setAlpha(getValue(0, 1, currentFramePosition));

		maskImageView2.setX(getValue(0, containerWidth*0.25f, currentFramePosition));
		maskImageView2.setY(getValue(0, containerHeight*0.25f, currentFramePosition));
		maskImageView2.setAlpha(getValue(1, 0, currentFramePosition));
		
		// A start of 0 and a length of 1 with "accdec" make the correcting view's alpha follow the
		// same eased curve. It becomes visible on the first call with a position above 0.
		performCorrection(0.0f,1.0f,videoPosition,"accdec");
		
		// Called last; it removes the placeholder image that setReset left on top.
		super.perform(videoPosition);
	}
}

/*
 * Common state and helpers for the transitions. The constructor reads the container's size and
 * context once. setReset stores the bitmaps and clears every view from the container.
 * addImageViewForWaitingConditionAfterReset then shows a placeholder, and perform removes it.
 * Subclasses override setReset and perform and call these versions. Shared helpers handle mixed
 * variants, the fade-in of a correcting view, and mapping a position onto a sub-range.
 */
package com.mellarix.gif.maker.VideoAnimation.Animation.Animations;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.mellarix.gif.maker.Feature.FeatureData;
import com.mellarix.gif.maker.Helper.Helper;
import com.mellarix.gif.maker.Utils.BitmapOperation;
import com.mellarix.gif.maker.VideoAnimation.Animation.AnimationHelper;
import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

public class BaseAnimation
{
	protected Context context;
	protected BitmapOperation bitmapOperation;
	protected AnimationLayerFrameLayout animationsContainer;
									
	protected float currentFramePosition;
	protected int containerWidth,containerHeight;
	protected ImageView correctingImageView,imageForWaitCondition;
	protected int category,subCategory;
	/**
	 * Only read through isMotionHandled; BaseAnimationForDrawing sets it to true.
	 */
	protected boolean motionHandled = false;
	private boolean mixedAnimation = false;
	/**
	 * upperBitmap is the next image and lowerBitmap the current one, as set in setReset.
	 */
	protected Bitmap upperBitmap,lowerBitmap;
	private int numberOfBitmaps;
	protected int currentBitmapIndex;

	protected BaseAnimation(AnimationLayerFrameLayout animationContainer,int category,int subCategory)
	{
		context = animationContainer.getContext();
		bitmapOperation = new BitmapOperation(context);
		animationsContainer = animationContainer;
		// Read only once, so later size changes of the container are not seen by this object.
		containerWidth = animationContainer.getWidth();
		containerHeight = animationContainer.getHeight();
		imageForWaitCondition = new ImageView(context);
		this.category=category;
		this.subCategory=subCategory;
		
		// subCategory mixedSubItemId switches on mixed mode, where performMixing picks the variant
		// per image.
		if(subCategory==FeatureData.mixedSubItemId) mixedAnimation=true;
	}
	
	public void setNumberOfBitmaps(int numberOfBitmaps)
	{
		this.numberOfBitmaps = numberOfBitmaps;
	}
	
	/**
	 * Removes every child of the shared container, including views left by the previous
	 * transition.
	 */
	public void setReset(Bitmap currentBitmap, Bitmap nextBitmap, int currentBitmapIndex)
	{
		upperBitmap = nextBitmap;
		lowerBitmap = currentBitmap;
		this.currentBitmapIndex = currentBitmapIndex;
		animationsContainer.removeAllViews();
	}
	
	/**
	 * The view is removed before it is added, so the same ImageView is never added while it still
	 * has a parent, which Android rejects.
	 */
	public void addImageViewForWaitingConditionAfterReset(Bitmap imageForWaitingCondition)
	{
		animationsContainer.removeView(imageForWaitCondition);
		imageForWaitCondition.setImageBitmap(imageForWaitingCondition);
		animationsContainer.addView(imageForWaitCondition);
	}
	
	/**
	 * Removes the placeholder; subclasses call this after or before their own drawing.
	 */
	public void perform(float videoPosition)
	{
		animationsContainer.removeView(imageForWaitCondition);
	}
	
	/**
	 * In mixed mode subCategory cycles from 1 to n by image index; for n = 4, indexes 0 to 4 give
	 * 1, 2, 3, 4, 1. On the last image, when there are more images than variants and the result is
	 * 1 or 2, it becomes n-1 if n > 2. For example, 6 images with n = 4 give 5 % 4 + 1 = 2 on the
	 * last image, which becomes 3. This must run after setReset sets currentBitmapIndex, and it
	 * overwrites what getSubCategory returns.
	 */
	protected void performMixing(int numberOfAvailableAnimations)
	{
		if(mixedAnimation)
		{
			subCategory = (currentBitmapIndex % numberOfAvailableAnimations) + 1;
			
			if(currentBitmapIndex==numberOfBitmaps-1 && numberOfBitmaps>numberOfAvailableAnimations && subCategory<=2)
			{
				if(numberOfAvailableAnimations>2) subCategory = numberOfAvailableAnimations-1;
			}
		}
	}
	
	/**
	 * Does nothing if the subclass never created correctingImageView. At or before the start
	 * position, the view keeps its earlier alpha and visibility. After the start, it is made
	 * visible and its alpha follows the eased progress.
	 */
	protected void performCorrection(float correctionStartPosition,float correctionLength,float videoPosition,String interpolation)
	{
		if(correctingImageView==null) return;
		
		if(videoPosition>correctionStartPosition)
		{
			float progress =  getDifferentPosition(correctionStartPosition, correctionLength, videoPosition, interpolation);
			correctingImageView.setAlpha(getValue(0, 1, progress));
			
			if((correctingImageView.getVisibility() == View.GONE) || (correctingImageView.getVisibility() == View.INVISIBLE))
			{
				correctingImageView.setVisibility(View.VISIBLE);
			}
		}
	}
	
	public int getCategory()
	{
		return category;
	}
	
	public int getSubCategory()
	{
		return subCategory;
	}
	
	public boolean isMotionHandled()
	{
		return motionHandled;
	}
	
	protected void setWidthHeight(View view,float width,float height)
	{
		Helper.setViewsWidthHeight(view, width, height);
	}
	
	protected void setXY(View view,float x,float y)
	{
		Helper.setViewsXY(view, x, y);
	}
	
	protected void setCenterXY(View view,float centerX,float centerY)
	{
		Helper.setViewsCenterXY(view, centerX, centerY);
	}
	
	protected float getValue(float startValue,float endValue,float factor)
	{
		return Helper.getCurrentValue(startValue,endValue ,factor);
	}
	
	/**
	 * Maps position to 0..1 progress over [startPos, startPos+length], clamped, then eased. Start
	 * 0.2, length 0.5 and position 0.45 give 0.5 before easing. A length of 0 or less jumps to 1
	 * once past the start. An unknown or null easing name leaves progress linear.
	 */
	protected float getDifferentPosition(float startPos,float length,float position,String interpolationType)
	{
		// A negative start is treated as 0.
		startPos = Math.max(0, startPos);
		
		if(position>startPos)
		{
			if(length>0)
			{
				float progress = (position - startPos)/length;
				progress = Math.max(0, progress);
				progress = Math.min(progress, 1);
				
				if(interpolationType!=null)
					{
						// "acc" passes factor 2, so the progress is raised to the fourth power and
						// 0.5 becomes 0.0625.
						if(interpolationType.equals("dec")) progress = AnimationHelper.getPositionWithDecelerateInterpolation(progress);
						else if(interpolationType.equals("acc")) progress = AnimationHelper.getPositionWithAccelerateInterpolation(progress,2);
						else if(interpolationType.equals("accdec")) progress = AnimationHelper.getPositionWithAccelerateDecelerateInterpolation(progress);
					}
				
				return progress;
			}
			else
			{
				return 1;
			}
		}
		else
		{
			return 0;
		}
	}
}

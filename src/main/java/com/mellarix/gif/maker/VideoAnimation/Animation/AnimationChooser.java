/*
 * Builds one transition object per image from a list of (category, subCategory) pairs and hands
 * them out in turn, wrapping round to the first after the last. The constructor fills the list
 * once. Each setReset call picks the next transition, lets it rebuild the container's views for
 * the current and next bitmaps, then places the current bitmap as a placeholder on top. perform
 * drives only the transition chosen by the latest setReset, so it does nothing until setReset has
 * been called once. initialize rewinds the turn order without touching the transition that is
 * already chosen.
 */
package com.mellarix.gif.maker.VideoAnimation.Animation;

import android.graphics.Bitmap;

import com.mellarix.gif.maker.Helper.TwoValues;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Arrow;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.BaseAnimation;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Bloom;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Bubble;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Chroma;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Colors;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Curtain;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Devour;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Fade;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Flash;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Flip;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Grid;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Harmony;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Heart;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Holography;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Jigsaw;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Kernel;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Midst;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Move;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.NoAnimation;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Paint;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Pixel;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Rhyme;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Rotate;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Shutter;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Sideways;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Skew;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Slice;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Split;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Surge;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Twins;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Twist;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Wave;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Window;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.Wink;
import com.mellarix.gif.maker.VideoAnimation.AnimationLayerFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AnimationChooser
{

	/**
	 * One transition per used pair, in list order; index i was built from the i-th pair.
	 */
	private List<BaseAnimation> animations;
	/**
	 * Index that the next setReset will use; after each setReset it is kept in the range 0 to
	 * size-1.
	 */
	private int animationCounter=0;
	/**
	 * Stays null until the first successful setReset; perform checks for this.
	 */
	private BaseAnimation currentAnimation;

	/**
	 * The number of transitions is the smaller of numberOfImages and the list size. For example, 5
	 * images with 3 pairs gives 3 transitions, which setReset then reuses in the order 0,1,2,0,1.
	 * An empty pair list gives an empty list, and setReset then returns at once.
	 */
	public AnimationChooser(AnimationLayerFrameLayout animationContainer,int numberOfImages,List<TwoValues> videoAnimations)
	{
		animations = new ArrayList<BaseAnimation>();
		for (int i = 0; i < numberOfImages && i<videoAnimations.size(); i++)
		{
			// Both values of the pair are cast to int. The first picks the transition class, and
			// both are passed on to its constructor.
			int category=(int) videoAnimations.get(i).val1;
			int subCategory = (int) videoAnimations.get(i).val2;

			BaseAnimation animation;

			// Categories 0 to 32 each map to one transition class. Any other value, negative ones
			// included, falls to NoAnimation, so an unknown category still yields a usable object.
			switch (category)
			{
				case 0:
					animation = new Fade(animationContainer, category, subCategory);
				break;

				case 1:
					animation = new Move(animationContainer, category, subCategory);
					break;

				case 2:
					animation = new Skew(animationContainer, category, subCategory);
					break;

				case 3:
					animation = new Twist(animationContainer, category, subCategory);
					break;

				case 4:
					animation = new Flip(animationContainer, category, subCategory);
					break;

				case 5:
					animation = new Rotate(animationContainer, category, subCategory);
					break;

				case 6:
					animation = new Colors(animationContainer, category, subCategory);
					break;

				case 7:
					animation = new Heart(animationContainer, category, subCategory);
					break;

				case 8:
					animation = new Twins(animationContainer, category, subCategory);
					break;

				case 9:
					animation = new Midst(animationContainer, category, subCategory);
					break;

				case 10:
					animation = new Wave(animationContainer, category, subCategory);
					break;

				case 11:
					animation = new Arrow(animationContainer, category, subCategory);
					break;

				case 12:
					animation = new Grid(animationContainer, category, subCategory);
					break;

				case 13:
					animation = new Pixel(animationContainer, category, subCategory);
					break;

				case 14:
					animation = new Flash(animationContainer, category, subCategory);
					break;

				case 15:
					animation = new Slice(animationContainer, category, subCategory);
					break;

				case 16:
					animation = new Shutter(animationContainer, category, subCategory);
					break;

				case 17:
					animation = new Devour(animationContainer, category, subCategory);
					break;

				case 18:
					animation = new Split(animationContainer, category, subCategory);
					break;

				case 19:
					animation = new Jigsaw(animationContainer, category, subCategory);
					break;

				case 20:
					animation = new Window(animationContainer, category, subCategory);
					break;

				case 21:
					animation = new Wink(animationContainer, category, subCategory);
					break;

				case 22:
					animation = new Harmony(animationContainer, category, subCategory);
					break;

				case 23:
					animation = new Curtain(animationContainer, category, subCategory);
					break;

				case 24:
					animation = new Holography(animationContainer, category, subCategory);
					break;

				case 25:
					animation = new Surge(animationContainer, category, subCategory);
					break;

				case 26:
					animation = new Paint(animationContainer, category, subCategory);
					break;

				case 27:
					animation = new Sideways(animationContainer, category, subCategory);
					break;

				case 28:
					animation = new Chroma(animationContainer, category, subCategory);
					break;

				case 29:
					animation = new Kernel(animationContainer, category, subCategory);
					break;

				case 30:
					animation = new Bubble(animationContainer, category, subCategory);
					break;

				case 31:
					animation = new Bloom(animationContainer, category, subCategory);
					break;

				case 32:
					animation = new Rhyme(animationContainer, category, subCategory);
					break;

				default:
					animation = new NoAnimation(animationContainer, category, subCategory);
					break;
			}

			// Each transition is given the full image count rather than the pair count, because
			// BaseAnimation.performMixing compares it with the image index to detect the last
			// image.
			animation.setNumberOfBitmaps(numberOfImages);
			animations.add(animation);
		}
	}
	
	/**
	 * Resets only the turn order, so the next setReset starts again from the first transition.
	 * currentAnimation is kept, and perform keeps driving it until then.
	 */
	public void initialize()
	{
		animationCounter = 0;
	}
	
	public void perform(float videoPosition)
	{
		if(currentAnimation!=null)
		{
			currentAnimation.perform(videoPosition);
		}
	}
	
	/**
	 * The index is advanced and wrapped before the transition is reset. With 3 transitions,
	 * successive calls use 0, 1, 2, 0. The transition's setReset clears the container and builds
	 * its own views. The placeholder is added after that so it sits on top of those views until
	 * the first perform removes it.
	 */
	public void setReset(Bitmap currentBitmap, Bitmap nextBitmap,int currentImageNo)
	{
		// With no transitions there is nothing to pick, and currentAnimation keeps its old value.
		if(animations==null || animations.size()<=0) return;
		currentAnimation = animations.get(animationCounter);
		animationCounter++;
		if(animationCounter==animations.size()) animationCounter = 0;
		currentAnimation.setReset(currentBitmap, nextBitmap, currentImageNo);	
		currentAnimation.addImageViewForWaitingConditionAfterReset(currentBitmap);
	}

	public BaseAnimation getCurrentAnimation()
	{
		return currentAnimation;
	}
	
}

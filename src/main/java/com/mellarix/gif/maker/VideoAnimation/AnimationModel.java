package com.mellarix.gif.maker.VideoAnimation;

import com.mellarix.gif.maker.Helper.TwoValues;

import java.util.ArrayList;
import java.util.List;

/**
 * What the video maker page has chosen for the animation. The same object is read by the preview
 * and by the render, so views only read it.
 */
public class AnimationModel {

  /**
   * -50 is the random animation, played from animationList.
   */
  public int animationId = -50;
  public int animationSubId = 0;
  public int particleId = 0;
  public int particleSubId = 0;
  public int frameId = 0;
  public int frameSubId = 0;
  public int filterId = 0;
  public int filterSubId = 0;
  public boolean motion = true;
  /**
   * Multiplies every duration, so it holds 1/speed: 0.5 plays twice as fast.
   */
  public float speed = 1f;
  /**
   * The (id, subId) pairs of the random animation, one per image in turn.
   */
  public final List<TwoValues> animationList = new ArrayList<>();

  /**
   * The random list when the random animation is chosen and its list is filled, otherwise the one
   * chosen animation.
   */
  public List<TwoValues> getAnimationList() {
    if (animationId == -50 && !animationList.isEmpty()) {
      return animationList;
    }
    List<TwoValues> list = new ArrayList<>();
    list.add(new TwoValues(animationId, animationSubId));
    return list;
  }
}

package com.mellarix.gif.maker.VideoAnimation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.Utils.BitmapOperation;

/**
 * Draws the chosen particle effect: copies of one sprite drifting across the view, falling or
 * rising. Where each copy is depends only on the time and the view's size, so the preview and
 * every rendered frame show the same.
 */
class ParticleLayer extends View {
  private static final int SPRITE_COUNT = 14;

  private int particleId = -1;
  private Bitmap sprite;
  private boolean rising;
  private float time;

  private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
  private final RectF spriteRect = new RectF();

  ParticleLayer(Context context) {
    super(context);
  }

  /**
   * Particle ids are those of the feature list. 0, and any id without a sprite, draws nothing.
   */
  void setParticle(int particleId) {
    if (particleId == this.particleId) return;
    this.particleId = particleId;

    int spriteId = 0;
    rising = false;
    switch (particleId) {
      case 1: spriteId = R.drawable.particle_sprite_star; break;
      case 16: spriteId = R.drawable.particle_sprite_star2; break;
      case 2: spriteId = R.drawable.particle_sprite_bubble; rising = true; break;
      case 28: spriteId = R.drawable.particle_sprite_theater; break;
      case 6: spriteId = R.drawable.particle_sprite_petals; break;
      case 30: spriteId = R.drawable.particle_sprite_cosmic; rising = true; break;
      case 11: spriteId = R.drawable.particle_sprite_lightning; break;
      case 10: spriteId = R.drawable.particle_sprite_autumn; break;
      case 21: spriteId = R.drawable.particle_sprite_snowflake; break;
      case 24: spriteId = R.drawable.particle_sprite_bokeh1; rising = true; break;
      case 31: spriteId = R.drawable.particle_sprite_spark; rising = true; break;
      case 5: spriteId = R.drawable.particle_sprite_heart; rising = true; break;
      case 17: spriteId = R.drawable.particle_sprite_heart2; rising = true; break;
      case 7: spriteId = R.drawable.particle_sprite_firefly; rising = true; break;
      case 3: spriteId = R.drawable.particle_sprite_love; rising = true; break;
      case 8: spriteId = R.drawable.particle_sprite_snow; break;
      case 26: spriteId = R.drawable.particle_sprite_farina; break;
    }
    sprite = spriteId == 0 ? null : new BitmapOperation(getContext()).getBitmapFromResource(spriteId);
    invalidate();
  }

  boolean hasParticle() {
    return sprite != null;
  }

  /**
   * Seconds from the start of the animation.
   */
  void setTime(float time) {
    this.time = time;
    if (sprite != null) invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (sprite == null) return;
    float width = getWidth(), height = getHeight();

    for (int i = 0; i < SPRITE_COUNT; i++) {
      // Fixed spreads per copy, so copies differ but never change. x takes its phase from
      // sqrt(3) - 1, unrelated to y's (the golden ratio's), so the copies start scattered.
      float size = width * (0.05f + 0.04f * fraction(i * 0.5698f));
      float speed = 0.12f + 0.08f * fraction(i * 0.7549f);
      float travelled = fraction(i * 0.3820f + time * speed);
      float path = height + 2 * size;
      float y = rising ? height + size - travelled * path : -size + travelled * path;
      float x = fraction(i * 0.7321f) * width
          + (float) Math.sin((time * speed + i * 0.37f) * 2 * Math.PI) * size * 0.6f;

      spriteRect.set(x - size / 2, y - size / 2, x + size / 2, y + size / 2);
      canvas.drawBitmap(sprite, null, spriteRect, paint);
    }
  }

  private static float fraction(float value) {
    return value - (float) Math.floor(value);
  }
}

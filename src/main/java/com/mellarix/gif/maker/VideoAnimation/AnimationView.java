package com.mellarix.gif.maker.VideoAnimation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Size;
import android.widget.FrameLayout;

import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.Utils.BitmapOperation;
import com.mellarix.gif.maker.VideoAnimation.Animation.AnimationChooser;
import com.mellarix.gif.maker.VideoAnimation.Animation.Animations.BaseAnimation;
import com.mellarix.gif.maker.VideoAnimation.Frame.Frame;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the photos of an AnimationModel one after another: each photo is held, then its transition
 * leads to the next one, and the last one leads back to the first. Over the photos lie the particle
 * effect and the frame art. The preview runs on a wall clock and loops; for a video it steps frame
 * by frame, telling the VideoListener after each frame.
 */
public class AnimationView extends FrameLayout {

  public static final int WATER_MARK_BG_COLOR = Color.argb(150, 0, 0, 0);

  private final AnimationLayerFrameLayout animationLayer;
  private final ParticleLayer particleLayer;
  private final Frame frame;

  private Bitmap[] animatingBitmaps;
  private AnimationModel animationModel;

  private AnimationChooser animationChooser;
  private Motion motion;
  private MyAnimator animator;

  /**
   * Per photo, the seconds (or frames) it is held in x and of its transition in y.
   */
  private List<PointF> timeList = new ArrayList<>();
  private List<PointF> frameList = new ArrayList<>();
  private float duration;
  private int totalFrames;
  private boolean animatable;

  private boolean configured;
  /**
   * The transitions and the motion read the layer's size when they are made, so they are made
   * once the layer has its size, and again when it changes.
   */
  private boolean built;
  private int builtWidth, builtHeight;

  private int currentImageIndex = 0;
  private float currentTime = 0;
  private boolean playing;
  private boolean paused;

  private boolean forVideo;
  private float frameRate = 30;
  private boolean videoUpdatePaused, videoUpdateHeld;
  private boolean useAnimationLayerBitmapDrawing;

  private boolean watermarkEnabled;
  private Bitmap watermarkBitmap;
  private final Paint watermarkBackgroundPaint = new Paint();
  private final Paint watermarkPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

  private AnimationListener animationListener;
  private VideoListener videoListener;

  private final Runnable buildRunnable = new Runnable() {
    @Override
    public void run() {
      buildIfPossible();
    }
  };

  public AnimationView(Context context) {
    this(context, null);
  }

  public AnimationView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Opaque, as every rendered frame is drawn over the last one.
    setBackgroundColor(Color.BLACK);
    watermarkBackgroundPaint.setColor(WATER_MARK_BG_COLOR);

    animationLayer = new AnimationLayerFrameLayout(context);
    particleLayer = new ParticleLayer(context);
    frame = new Frame(context);
    addView(animationLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    addView(particleLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public void setFrameTextEditable(boolean frameTextEditable) {
    frame.setTextEditable(frameTextEditable);
  }

  public void setFrameShowTextBorder(boolean frameShowTextBorder) {
    frame.setShowTextBorder(frameShowTextBorder);
  }

  public void setFrameListener(Frame.FrameListener frameListener) {
    frame.setFrameListener(frameListener);
  }

  public void setAnimationListener(AnimationListener animationListener) {
    this.animationListener = animationListener;
  }

  public void setVideoListener(VideoListener videoListener) {
    this.videoListener = videoListener;
  }

  /**
   * The array is kept, not copied: photos replaced or moved in it are shown from the next photo
   * change or seek on.
   */
  public void setAnimatingBitmaps(Bitmap[] animatingBitmaps) {
    this.animatingBitmaps = animatingBitmaps;
  }

  /**
   * Only read, as the page and the render share one model.
   */
  public void setAnimationModel(AnimationModel animationModel) {
    this.animationModel = animationModel;
  }

  public void setForVideo(boolean forVideo) {
    this.forVideo = forVideo;
  }

  public void setFrameRate(float frameRate) {
    this.frameRate = frameRate;
  }

  public void setWatermarkEnabled(boolean watermarkEnabled) {
    this.watermarkEnabled = watermarkEnabled;
    invalidate();
  }

  /**
   * Takes in the bitmaps and the model as they are now. Call it before play after changing them.
   */
  public void configure() {
    int numberOfImages = animatingBitmaps.length;
    if (numberOfImages == 1) {
      // A single photo is only held.
      timeList = new ArrayList<>();
      timeList.add(new PointF(AnimationViewHelper.getTotalAnimationDuration(animationModel, 1, animationModel.speed), 0));
    } else {
      timeList = AnimationViewHelper.getAnimationTimeList(animationModel, numberOfImages, animationModel.speed);
    }
    duration = AnimationViewHelper.getTotalAnimationDuration(timeList);
    List<Point> frames = AnimationViewHelper.getAnimationFrameList(timeList, frameRate);
    frameList = new ArrayList<>();
    for (Point phases : frames) {
      frameList.add(new PointF(phases));
    }

    frame.setFrame(animationModel.frameId, animationModel.frameSubId);
    particleLayer.setParticle(animationModel.particleId);

    // One photo with no particles gives a still picture, whatever the motion: the motion of a
    // single photo stays centred.
    animatable = numberOfImages > 1 || particleLayer.hasParticle();
    totalFrames = animatable ? AnimationViewHelper.getTotalAnimationFrames(frames) : 0;

    currentImageIndex = Math.min(currentImageIndex, numberOfImages - 1);
    configured = true;
    built = false;
    buildIfPossible();
  }

  public boolean isAnimatable() {
    return animatable;
  }

  /**
   * In seconds, at the model's speed.
   */
  public float getDuration() {
    return duration;
  }

  /**
   * The number of frames a video gets, one onProgress each; 0 for a still picture.
   */
  public int getTotalFrames() {
    return totalFrames;
  }

  public int getCurrentlyShownImageIndex() {
    return currentImageIndex;
  }

  /**
   * The size of the watermark badge in the bottom right corner.
   */
  public Size getWaterMarkSize() {
    int width = Math.round(getWidth() * 0.3f);
    return new Size(width, Math.round(width / 3f));
  }

  /**
   * Starts from the first photo. The view waits for its size if it has none yet; while paused it
   * shows the first photo until resume.
   */
  public void play() {
    stopAnimator();
    playing = true;
    currentTime = 0;
    if (built) {
      startRun();
    } else {
      buildIfPossible();
    }
  }

  public void stop() {
    playing = false;
    stopAnimator();
  }

  public void pause() {
    paused = true;
    stopAnimator();
  }

  public void resume() {
    if (!paused) return;
    paused = false;
    if (playing && built) startAnimator();
  }

  /**
   * Shows the start of that photo's turn, and plays on from there unless paused.
   */
  public void seekTo(int imageIndex) {
    if (!configured) return;
    imageIndex = Math.max(0, Math.min(imageIndex, timeList.size() - 1));
    currentTime = 0;
    for (int i = 0; i < imageIndex; i++) {
      currentTime += timeList.get(i).x + timeList.get(i).y;
    }
    currentImageIndex = imageIndex;
    if (!built) return;

    stopAnimator();
    applyTime(currentTime, true);
    if (playing && !paused) startAnimator();
  }

  public void setVideoUpdateHeld(boolean videoUpdateHeld) {
    this.videoUpdateHeld = videoUpdateHeld;
    if (animator != null) animator.setUpdateHeld(videoUpdateHeld);
  }

  public void setVideoUpdatePaused(boolean videoUpdatePaused) {
    this.videoUpdatePaused = videoUpdatePaused;
    if (animator != null) animator.setUpdatePaused(videoUpdatePaused);
  }

  public boolean isVideoUpdatePaused() {
    return videoUpdatePaused;
  }

  /**
   * On while a frame is drawn into a bitmap. The frame's views were changed just before, so the
   * layout they asked for is done first.
   */
  public void setUseAnimationLayerBitmapDrawing(boolean useAnimationLayerBitmapDrawing) {
    this.useAnimationLayerBitmapDrawing = useAnimationLayerBitmapDrawing;
  }

  @Override
  public void draw(Canvas canvas) {
    // A software canvas is a capture too: the last photo of a still picture is drawn that way.
    if ((useAnimationLayerBitmapDrawing || !canvas.isHardwareAccelerated()) && isLayoutRequested()
        && getWidth() > 0 && getHeight() > 0) {
      measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
      layout(getLeft(), getTop(), getRight(), getBottom());
    }
    super.draw(canvas);
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    if (watermarkEnabled) {
      if (watermarkBitmap == null) {
        watermarkBitmap = new BitmapOperation(getContext()).getBitmapFromResource(R.drawable.watermark_1);
      }
      Size size = getWaterMarkSize();
      RectF rect = new RectF(getWidth() - size.getWidth(), getHeight() - size.getHeight(), getWidth(), getHeight());
      canvas.drawRect(rect, watermarkBackgroundPaint);
      canvas.drawBitmap(watermarkBitmap, null, rect, watermarkPaint);
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (configured && (!built || animationLayer.getWidth() != builtWidth || animationLayer.getHeight() != builtHeight)) {
      built = false;
      // Not during layout, as showing a photo adds views.
      removeCallbacks(buildRunnable);
      post(buildRunnable);
    }
  }

  private void buildIfPossible() {
    if (!configured || built || animationLayer.getWidth() <= 0 || animationLayer.getHeight() <= 0) return;

    stopAnimator();
    builtWidth = animationLayer.getWidth();
    builtHeight = animationLayer.getHeight();
    animationChooser = new AnimationChooser(animationLayer, animatingBitmaps.length, animationModel.getAnimationList());
    motion = new Motion(animationLayer, animationModel.motion);
    built = true;

    if (playing) {
      if (currentTime == 0) {
        startRun();
      } else {
        // A new size mid-run: the current photo is shown again at the new size.
        applyTime(currentTime, true);
        if (!paused) startAnimator();
      }
    }
  }

  /**
   * Shows the first photo, tells the listener and runs from there.
   */
  private void startRun() {
    currentTime = 0;
    animationChooser.initialize();
    if (forVideo) applyFrame(0, true);
    else applyTime(0, true);
    if (animationListener != null) animationListener.onAnimationStarted(this);
    if (!paused) startAnimator();
  }

  private void startAnimator() {
    stopAnimator();
    // A still picture needs no clock; a video of it still ends, with no frame.
    if (!forVideo && !animatable) return;

    if (forVideo) {
      animator = new MyAnimator(true);
      animator.setFrame(totalFrames);
      animator.setUpdatePaused(videoUpdatePaused);
      animator.setUpdateHeld(videoUpdateHeld);
      animator.setListener(new MyAnimator.Listener() {
        @Override
        public void onAnimationUpdate(float value) {
          // Step n of N reports n/N, which shows frame n - 1.
          applyFrame(Math.round(value * totalFrames) - 1, false);
          if (videoListener != null) videoListener.onProgress();
        }

        @Override
        public void onAnimationEnd() {
          playing = false;
          if (videoListener != null) videoListener.onCompleted();
        }
      });
    } else {
      final float startTime = currentTime;
      final float runTime = Math.max(duration - startTime, 0.001f);
      animator = new MyAnimator(false);
      animator.setDuration(runTime);
      animator.setListener(new MyAnimator.Listener() {
        @Override
        public void onAnimationUpdate(float value) {
          applyTime(startTime + value * runTime, false);
        }

        @Override
        public void onAnimationEnd() {
          // Loops from the first photo.
          startRun();
        }
      });
    }
    animator.start();
  }

  private void stopAnimator() {
    if (animator != null) {
      animator.setListener(null);
      animator.stop();
      animator = null;
    }
  }

  /**
   * Shows the given second of the run.
   */
  private void applyTime(float time, boolean reset) {
    currentTime = time;
    applyPosition(timeList, time, time, reset);
    if (animationListener != null) animationListener.onAnimationProgress(this, duration > 0 ? Math.min(time / duration, 1) : 0);
  }

  /**
   * Shows the given frame of the video, counted from 0.
   */
  private void applyFrame(int frameNumber, boolean reset) {
    applyPosition(frameList, frameNumber, frameNumber / frameRate, reset);
  }

  /**
   * Finds the photo whose turn holds the position, in the unit of the list: seconds or frames.
   */
  private void applyPosition(List<PointF> phaseList, float position, float time, boolean reset) {
    int index = 0;
    float start = 0;
    while (index < phaseList.size() - 1 && position >= start + phaseList.get(index).x + phaseList.get(index).y) {
      start += phaseList.get(index).x + phaseList.get(index).y;
      index++;
    }
    PointF phases = phaseList.get(index);
    apply(index, position - start, phases.x, phases.y, time, reset);
  }

  /**
   * Position, hold and transition are in one unit, seconds or frames. Time is in seconds.
   */
  private void apply(int index, float position, float hold, float transition, float time, boolean reset) {
    if (reset || index != currentImageIndex) {
      currentImageIndex = index;
      int numberOfImages = animatingBitmaps.length;
      animationChooser.setReset(animatingBitmaps[index], animatingBitmaps[(index + 1) % numberOfImages], index);
      // The layer moves the placeholder of the hold; a drawing transition takes the motion over.
      animationLayer.setPerformingMotionEnabled(true);
      motion.setReset(animationModel.speed, numberOfImages, index);
      if (animationListener != null) animationListener.onNewTransitionStart(this, index);
    }

    motion.perform(hold + transition > 0 ? position / (hold + transition) : 0);
    if (transition > 0 && position >= hold) {
      BaseAnimation animation = animationChooser.getCurrentAnimation();
      animationLayer.setPerformingMotionEnabled(animation == null || !animation.isMotionHandled());
      animationChooser.perform(Math.min((position - hold) / transition, 1));
    }
    particleLayer.setTime(time);
  }

  public interface AnimationListener {
    void onAnimationStarted(AnimationView sender);

    void onNewTransitionStart(AnimationView sender, int newIndex);

    void onAnimationProgress(AnimationView sender, float progress);
  }

  public interface VideoListener {
    void onProgress();

    void onCompleted();
  }
}

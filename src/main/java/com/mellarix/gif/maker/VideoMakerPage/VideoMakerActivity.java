/*
 * Runs the video-maker screen. On creation it takes the photos chosen in PhotoSelectionActivity's
 * static list, builds an AnimationModel from defaults and saved preferences, and plays that model
 * in an AnimationView. A horizontal feature scroller swaps one control view at a time into a
 * container. Each control reports back through the implemented listener interfaces, which update
 * the model, speed or filter intensity and then restart or resume playback. Filtering runs on a
 * worker thread with touch disabled, and its results are written into the shared animatingBitmaps
 * array on the main thread. Settings are saved in onStop and restored on the next creation unless
 * the fresh-start flag has been cleared.
 */
package com.mellarix.gif.maker.VideoMakerPage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellarix.gif.maker.CustomView.ResponsiveHorizontalScrollView;
import com.mellarix.gif.maker.Feature.Feature;
import com.mellarix.gif.maker.Feature.FeatureData;
import com.mellarix.gif.maker.Helper.TwoValues;
import com.mellarix.gif.maker.OutputOptionControllerDIalog;
import com.mellarix.gif.maker.PhotoFilter.PhotoFilter;
import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.EditPhotoActivity;
import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoSelectionActivity;
import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.RewardedFeatureIds;
import com.mellarix.gif.maker.TopNavBar;
import com.mellarix.gif.maker.Utils.DoubleClickListener;
import com.mellarix.gif.maker.Utils.Utility;
import com.mellarix.gif.maker.VideoAnimation.AnimationModel;
import com.mellarix.gif.maker.VideoAnimation.AnimationView;
import com.mellarix.gif.maker.VideoAnimation.AnimationViewHelper;
import com.mellarix.gif.maker.VideoAnimation.Frame.Frame;
import com.mellarix.gif.maker.VideoAnimation.Frame.Place;
import com.mellarix.gif.maker.new_contents.BaseActivity;
import com.mellarix.gif.maker.new_contents.general.SharedPrefs;
import com.mellarix.gif.maker.new_contents.general.SharedPrefsUtil;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoMakerActivity extends BaseActivity
    implements FeatureScroller.SelectionListener,
    RecyclableFeatureView.Listener,
    MotionFeatureView.Listener,
    SpeedFeatureView.Listener,
    PhotoFeatureView.Listener,
    Frame.FrameListener,
    VideoFilterControlFragment.Listener {


  /**
   * Static so that makeAsFreshStart can open the same preference file without an activity
   * instance.
   */
  private static final String SHARED_PREFS_NAME = "VideoMakerPagePrefs";
  /**
   * When this key is missing, getBoolean falls back to true, so setSavedData skips restoring.
   * doFinishingWork writes false, so later launches restore the saved settings.
   */
  private static final String FRESH_START_SP_KEY = "video_maker_page_fresh_start";
  private final String RESHUFFLE_POP_UP_ENABLED_SP_KEY =
      "video_maker_page_reshuffle_pop_up_enabled";
  private final String DEFAULT_FEATURE_ID_SP_KEY = "video_maker_page_default_feature_id";
  /**
   * Prefix for per-feature keys. The feature id is appended, and for id/sub-id features also "id"
   * or "sub_id". For a feature id of 3 this gives "video_maker_page_feature_default_values3id".
   */
  private final String FEATURE_DEFAULT_VALUES_SP_KEY = "video_maker_page_feature_default_values";
  private final String FILTER_INTENSITY_SP_KEY = "video_maker_page_filter_intensity";
  private final String USER_ALREADY_KNOW_ABOUT_LOCATION_SP_KEY =
      "user_already_know_about_location";
  private Context context;
  private boolean freshStart;

  private SharedPrefs sharedPrefs;

  /**
   * Set by a deliberate pause, from the photo strip or the filter controller. onResume only
   * resumes when this is false, so a deliberate pause survives leaving the screen and returning.
   */
  private boolean animationViewForcefullyPaused;
  private AnimationModel animationModel;
  private boolean reshufflePopUpEnabled = true;
  /**
   * Both start equal to the photo count. numberOfImages bounds the full filter range, while
   * numberOfAnimatingImages sizes the filter result array and switches on one-image mode.
   */
  private int numberOfImages, numberOfAnimatingImages;
  /**
   * Working copies that the animation view plays. Filter output replaces entries here, while the
   * originals stay in the selection list, so each re-filter starts again from the unfiltered
   * photo.
   */
  private Bitmap[] animatingBitmaps;
  /**
   * User-facing speed multiplier. playNewAnimation stores its reciprocal in the model, so a speed
   * of 2 becomes a model speed of 0.5.
   */
  private float speed;
  /**
   * x holds the lowest and y the highest speed the user may pick.
   */
  private PointF minMaxSpeed;
  private float filterIntensity;

  private RewardedAd rewardedAd;
  /**
   * Static, so it outlives a single instance of this activity. It is reset to an empty list on a
   * fresh start.
   */
  private static List<RewardedFeatureIds> rewardedIds;

  //helper
  private FilterTask filterTask;

  // ##### UI #####
  private RelativeLayout featureViewsContainer;
  /**
   * Control view for the selected feature. It stays null until the first onFeatureSelected call.
   */
  private BaseFeatureView currentFeatureView;
  private ResponsiveHorizontalScrollView featureScrollerView;
  private FeatureScroller featureScroller;
  private AnimationView animationView;
  private Feature currentFeature;
  private View.OnClickListener animationViewCLickListener;

  private TopNavBar topNavBar;
  /**
   * Matched in onActivityResult and onRequestPermissionsResult to route each result.
   */
  private final int EDIT_PHOTO_ACTIVITY_REQUEST_CODE = 102, LOCATION_PERMISSION_REQUEST_CODE = 103;

  private DownUpSlidingNotification downUpSlidingNotification;

  private WatermarkAnimation watermarkAnimation;

  /**
   * Builds playback state without touching any view, so onCreate can call it before looking up the
   * layout.
   */
  private void initialize() {
    context = this;
    sharedPrefs = new SharedPrefs(context, SHARED_PREFS_NAME);
    freshStart = sharedPrefs.getBoolean(FRESH_START_SP_KEY, true);

    animationViewForcefullyPaused = false;
    currentFeature = Feature.PHOTO;
    animatingBitmaps = getSelectedImageBitmaps();
    numberOfAnimatingImages = numberOfImages = animatingBitmaps.length;
    animationModel = new AnimationModel();
    speed = 1f;
    // The bound is a model-speed range, and inverting it swaps the ends. A bound of (0.25, 2)
    // gives user speeds from 1/2 = 0.5 up to 1/0.25 = 4.
    PointF bound = AnimationViewHelper.getAnimationSpeedBound(animationModel, numberOfAnimatingImages);
    minMaxSpeed = new PointF(1/bound.y, 1/bound.x);
    filterIntensity = 1f;

    // Must run after the defaults above, because they are the fallbacks for saved values. It also
    // comes before the random animation check, since it may restore animationId.
    setSavedData();

    // A random animation id plays from animationList, so the list must be filled before the first
    // play.
    if (animationModel.animationId == FeatureData.randomAnimationId) {
      setRandomAnimationList();
    }

    // Clamps a restored speed into the allowed range. A saved 5 with range 0.5–4 becomes 4. A
    // single image forces 1, since the speed control is not offered then.
    speed = Math.min(Math.max(speed,minMaxSpeed.x),minMaxSpeed.y);
    if(numberOfAnimatingImages == 1){
      speed = 1f;
    }

  }

  /**
   * Starts from every Feature value in declaration order. With one image it drops ANIMATION and
   * SPEED, so the scroller never shows those controls.
   */
  private List<Feature> getActiveFeatures(){
    List<Feature> activeFeatures = new ArrayList<Feature>();
    Feature[] featureList = Feature.values();
    for(int i=0;i<featureList.length;i++){
      activeFeatures.add(featureList[i]);
    }

    if(numberOfAnimatingImages == 1){
      activeFeatures.remove(Feature.ANIMATION);
      activeFeatures.remove(Feature.SPEED);
    }

    return activeFeatures;
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_video_maker);
    overridePendingTransition(R.anim.activity_anim_slide_dst_enter, R.anim.activity_anim_slide_src_exit);

    // Must run before the scroller is built, because getActiveFeatures reads
    // numberOfAnimatingImages and the scroller starts on currentFeature, which may have been
    // restored.
    initialize();

    AdView mAdView = findViewById(R.id.ad_view);
    // Purchased users get no banner. The rewarded ad below is still requested either way.
    if (SharedPrefsUtil.isAppPurchased(this)) {
      mAdView.setVisibility(View.GONE);
    }else{
      AdRequest adRequest = new AdRequest.Builder().build();
      mAdView.loadAd(adRequest);
    }

    createAndLoadRewardedAd();

    ViewGroup rootView = findViewById(R.id.root);

    featureViewsContainer = findViewById(R.id.feature_views_container);

    topNavBar = new TopNavBar(findViewById(R.id.top_bar));
    topNavBar.titleText.setText(" ");
    topNavBar.nextButtonText.setText("Next");
    topNavBar.backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    topNavBar.nextButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // When the view can animate, the output dialog lets the user choose resolution, quality
        // and fps. Otherwise rendering starts at once with the fixed VIDEO_WIDTH/VIDEO_HEIGHT size
        // and constant values in place of those choices.
        if(animationView.isAnimatable()) {
          final OutputOptionControllerDIalog dialog = new OutputOptionControllerDIalog(context);
          final OutputOptionControllerDIalog.ClickListener clickListener =
              new OutputOptionControllerDIalog.ClickListener() {
                @Override
                public void onRenderClicked(int resolution, float qualityValue, float fpsQuality) {

                  // Hands bitmaps and model over through a static setter rather than the Intent.
                  // The single resolution is passed for both width and height.
                  VideoProcessingDialogActivity.set(animatingBitmaps, animationModel,
                      isWatermarkEnabled(), resolution, resolution, qualityValue, fpsQuality);
                  Intent i = new Intent(context, VideoProcessingDialogActivity.class);
                  startActivity(i);

                  dialog.dismiss();

                }
              };
          dialog.setClickListener(clickListener);
          dialog.create();
          dialog.show();
        }
        else{
          VideoProcessingDialogActivity.set(animatingBitmaps, animationModel,
              isWatermarkEnabled(), VideoProcessingDialogActivity.VIDEO_WIDTH, VideoProcessingDialogActivity.VIDEO_HEIGHT, 60f, 100f);
          Intent i = new Intent(context, VideoProcessingDialogActivity.class);
          startActivity(i);
        }
      }
    });

    downUpSlidingNotification = new DownUpSlidingNotification(rootView);

    final ProgressBar animationViewProgressBar = findViewById(R.id.video_animation_progress_bar);
    final TextView animationViewDurationText = findViewById(R.id.video_animation_duration_text);

    watermarkAnimation = new WatermarkAnimation(findViewById(R.id.watermark_anim_view));
    // An empty listener still makes the view clickable, so taps on the watermark are consumed
    // instead of falling through to views behind it.
    findViewById(R.id.watermark_anim_view).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

      }
    });

    animationView = findViewById(R.id.animation_view);
    animationView.setFrameTextEditable(true);
    animationView.setFrameShowTextBorder(true);
    animationView.setFrameListener(this);
    animationView.setAnimationListener(new AnimationView.AnimationListener() {
      @Override
      public void onAnimationStarted(AnimationView sender) {
        // The thumbnail covers the view from playNewAnimation until playback really starts.
        hideAnimationThumbnail();
        String durationString =
            Utility.stringForDuration((int) (sender.getDuration() * 1000));

        // A non-animatable setup reports a duration of 0 instead of the view's own duration.
        if (!sender.isAnimatable()) {
          durationString = Utility.stringForDuration(0);
        }
        animationViewDurationText.setText(durationString);

        watermarkAnimation.setSize(sender.getWaterMarkSize());

      }

      @Override
      public void onNewTransitionStart(AnimationView sender, int newIndex) {
        // Keeps the photo strip scrolled to the image that is entering.
        if(currentFeatureView instanceof PhotoFeatureView){
          ((PhotoFeatureView) currentFeatureView).scrollToItem(newIndex);
        }
      }

      @Override
      public void onAnimationProgress(AnimationView sender, float progressValue) {
        // Maps the 0–1 progress onto the bar's range. With a max of 100, a progress of 0.37 sets
        // 37.
        if (sender.isAnimatable()) {
          animationViewProgressBar.setProgress((int) (animationViewProgressBar.getMax()
              * progressValue));
        }
        else{
          animationViewProgressBar.setProgress(0);
        }
      }
    });

    // A single tap clears a forced pause. A double tap toggles motion.
    animationViewCLickListener = new DoubleClickListener() {

      @Override
      public void onSingleClick(View v) {
        resumeVideoAnimationForceFully();
      }

      @Override
      public void onDoubleClick(View v) {
        // When the motion control is shown, it does the toggle itself so its own state stays in
        // step. Otherwise the model is flipped directly.
        if(currentFeatureView instanceof  MotionFeatureView) {
          ((MotionFeatureView)currentFeatureView).changeMotion();
        }else{
          onMotionChanged(!animationModel.motion);
        }
      }
    };
    animationView.setOnClickListener(animationViewCLickListener);

    featureScrollerView = findViewById(R.id.feature_scroller_view);
    featureScroller = new FeatureScroller(featureScrollerView, getActiveFeatures(), currentFeature, this);


    // No start indicator on the first play, only on later restarts.
    playNewAnimation(false);

    // Filters every image once at start-up, because a restored filterId may already be in effect.
    applyFilterWithEndAction(null, 0, numberOfImages-1, null);

  }

  @Override
  public void onFeatureSelected(int formerPosition, int newPosition,
      Feature newFeature) {

     currentFeature = newFeature;
     // The reshuffle pop-up is hidden on every switch. Only a RecyclableFeatureView is handed it
     // again below.
     findViewById(R.id.reshuffle_pop_image).setVisibility(View.INVISIBLE);

    topNavBar.titleText.setText(currentFeature.getSelectionText());
    BaseFeatureView previousFeatureView = currentFeatureView;
    // A fresh control view is built on each selection, seeded from the current model, speed or
    // image index.
    if(currentFeature == Feature.MOTION){
      currentFeatureView =
          new MotionFeatureView(featureViewsContainer, animationModel.motion, this);
    }
    else if(currentFeature == Feature.SPEED){
      SpeedFeatureView speedFeatureView =
          new SpeedFeatureView(featureViewsContainer, speed, minMaxSpeed.x, minMaxSpeed.y);
      speedFeatureView.setListener(this);
      currentFeatureView =
          speedFeatureView;
    }
    else if(currentFeature == Feature.PHOTO){
      // The photo strip gets the original, unfiltered bitmaps and starts at the image currently
      // shown.
      currentFeatureView =
          new PhotoFeatureView(featureViewsContainer,
              findViewById(R.id.root), getSelectedImageBitmaps(),
              animationView.getCurrentlyShownImageIndex(), this);
    }
    else{
      // Any other feature uses the recyclable list, preselected with that feature's stored id and
      // sub-id.
      Point activeIdSubId = getSelectedIdSubIdForFeature(newFeature);
      RecyclableFeatureView recyclableFeatureView =
          new RecyclableFeatureView(this, featureViewsContainer, newFeature,
              activeIdSubId.x, activeIdSubId.y,
              this);
      recyclableFeatureView.setReshuffleContents(reshufflePopUpEnabled,
          findViewById(R.id.reshuffle_pop_image), downUpSlidingNotification);
      currentFeatureView =
          recyclableFeatureView;
    }

    // On the first selection there is no previous view, so no transition is run.
    if (previousFeatureView != null && currentFeatureView != null) {
      VideoMakerPageHelper.bringCurrentFeatureViewToFront(featureScrollerView, featureViewsContainer,
          previousFeatureView.getView(), currentFeatureView.getView());
    }
    // Switching features always clears a forced pause.
    resumeVideoAnimationForceFully();

  }

  @Override
  public void onFeatureSubItemSelected(Feature feature, int id, int subId, boolean hasIntensity) {
    // Ids are stored before acting, so that selectAnimationList and the filter task read the new
    // values.
    featureScroller.notifyItemChanged();
    setSelectedIdSubIdForFeature(feature, id, subId);

    if(feature == Feature.ANIMATION) {
      // Choosing the random animation again builds a new random list each time.
      selectAnimationList();
    }
    // A filter change re-filters the bitmaps instead of restarting the animation. A filter without
    // intensity resets intensity to 1 and filters all images; one with intensity opens the
    // controller, which filters on confirm.
    if(feature == Feature.FILTER){

      if(hasIntensity){
        showFilterIntensityController();
      }else{
        filterIntensity = 1.0f;

        applyFilterWithEndAction(null, 0, numberOfImages-1, null);
      }

    }else {
      playNewAnimation(true);
    }
  }

  @Override
  public void onReshufflePopDisabled() {
    reshufflePopUpEnabled = false;
  }

  @Override
  public void onMotionChanged(boolean newMotion) {
    // Every motion change is announced and restarts playback with the start indicator.
    animationModel.motion = newMotion;
    String info;
    if(!newMotion){
      info = "Motion is off";
    }else{
      info = "Motion is on";
    }
    downUpSlidingNotification.perform(info);

    playNewAnimation(true);
  }

  @Override
  public void onSpeedChanged(float speed) {
    // Only stored here. playNewAnimation converts it to the model's reciprocal speed.
    this.speed = speed;
    playNewAnimation(true);
  }

  @Override
  public void onPhotoSelected(int position) {
    animationView.seekTo(position);
  }

  /**
   * Reorders both the static selection and the working array, so each filtered bitmap stays with
   * its photo. Moving index 0 to 2 in [A,B,C] gives [B,C,A].
   */
  @Override
  public void onPhotoMoved(int oldPosition, int newPosition) {
    PhotoSelectionActivity.moveSelectedPhoto(oldPosition, newPosition);

    List<Bitmap> bitmapList =  new ArrayList<>(Arrays.asList(animatingBitmaps));
    Bitmap movableBitmap = bitmapList.get(oldPosition);
    bitmapList.remove(oldPosition);
    bitmapList.add(newPosition, movableBitmap);

    // The list has the array's length, so toArray writes into the existing array. The reference
    // already given to the animation view therefore sees the new order.
    bitmapList.toArray(animatingBitmaps);
  }

  @Override
  public void onPhotoTouched() {
    // Touching the strip pauses and shows the play image until a tap resumes.
    pauseVideoAnimationForceFully(true);
  }

  @Override
  public void onPhotoItemClicked(int position) {
    Intent intent = new Intent(context, EditPhotoActivity.class);
    intent.putExtra(EditPhotoActivity.PHOTO_POSITION_INTENT_KEY, position);
    // The result comes back in onActivityResult with the edited position.
    startActivityForResult(intent, EDIT_PHOTO_ACTIVITY_REQUEST_CODE);
  }

  @Override
  public void onVideoFilterFragmentFinish(VideoFilterControlFragment fragment, boolean isOkButtonClicked) {

    // Re-filters only when OK was pressed and the intensity really changed, comparing the floats
    // exactly. The thumbnail is then hidden after filtering ends, rather than at once.
    if(isOkButtonClicked && fragment.getFilterIntensity() != filterIntensity) {

      Runnable endAction = new Runnable() {
        @Override
        public void run() {
          hideAnimationThumbnail();
          resumeVideoAnimationForceFully();
        }
      };

      filterIntensity = fragment.getFilterIntensity();
      applyFilterWithEndAction(endAction, 0, numberOfImages-1, null);
    }else{
      hideAnimationThumbnail();
      resumeVideoAnimationForceFully();
    }
    // Undoes showFilterIntensityController, making the controls visible again before fading them
    // back in.
    featureScrollerView.setVisibility(View.VISIBLE);
    featureViewsContainer.setVisibility(View.VISIBLE);
    featureViewsContainer.animate().alpha(1.0f).setDuration(fragment.getHideAnimationDuration())
        .start();
    featureScrollerView.animate().alpha(1.0f).setDuration(fragment.getHideAnimationDuration())
        .start();

  }

  /**
   * Pauses without the play image and shows the thumbnail, whose animating image view is given to
   * the fragment along with the current original bitmap.
   */
  private void showFilterIntensityController() {

    pauseVideoAnimationForceFully(false);
    showAnimationViewThumbnail();
    VideoFilterControlFragment videoFilterControlFragment = new  VideoFilterControlFragment(filterIntensity,
        animationModel.filterId, animationModel.filterSubId,
        findViewById(R.id.animation_thumbnail_animating_image),
        getSelectedImageBitmap(animationView.getCurrentlyShownImageIndex()),
        getSupportFragmentManager(),
        this
    );

    getSupportFragmentManager().beginTransaction()
        .add(R.id.video_filter_control_fragment_holder, videoFilterControlFragment)
        .commit();

    featureScrollerView.animate().alpha(0.0f).setDuration(videoFilterControlFragment.getShowAnimationDuration())
        .start();
    // The end action makes the controls INVISIBLE once the fade ends, so they stop taking touches
    // while the fragment is open.
    featureViewsContainer.animate().alpha(0.0f).setDuration(videoFilterControlFragment.getShowAnimationDuration())
        .withEndAction(new Runnable() {
          @Override public void run() {
            featureScrollerView.setVisibility(View.INVISIBLE);
            featureViewsContainer.setVisibility(View.INVISIBLE);
          }
        })
        .start();
  }

  @Override
  public void onFrameWithLocationSelected(int frameID, int subFrameID) {
    // Permission is requested only until the user has been through the prompt once.
    boolean userAlreadyKnowAboutLocation =
        sharedPrefs.getBoolean(USER_ALREADY_KNOW_ABOUT_LOCATION_SP_KEY, false);
    if(!userAlreadyKnowAboutLocation) {
      if(!Place.isLocationPermissionGranted(context)) {
        Place.requestForLocationPermission(this, LOCATION_PERMISSION_REQUEST_CODE);
      }
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode,
      String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The flag below is stored whether or not permission was granted, so the request is not shown
    // again after this result.
    if(requestCode == LOCATION_PERMISSION_REQUEST_CODE && grantResults != null){
      if(Utility.arePermissionsGranted(context, permissions)) {

         final ProgressDialog progressDialog = new ProgressDialog(context);
         progressDialog.setMessage("Fetching location data ...");
         progressDialog.setCancelable(false);

        // A saved location triggers a replay so the frame can show it. The blocking dialog closes
        // when the request finishes.
        final Place place = new Place(context);
        place.setRequestTimeOut(2000);
        place.setLocationListener(new Place.LocationListener() {
          @Override
          public void onRequestFinished() {
             progressDialog.dismiss();
          }

          @Override public void onNewLocationSaved() {
            playNewAnimation(true);
          }
        });
        place.requestForNewLocation();

         progressDialog.show();

      }

      sharedPrefs.putBoolean(USER_ALREADY_KNOW_ABOUT_LOCATION_SP_KEY, true);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // After an edit, only the edited position is re-filtered and playback seeks to it. If the edit
    // was at position 2, the range is 2..2 and the seek is to 2.
    if(requestCode == EDIT_PHOTO_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK){
      final int photoPosition = data.getIntExtra(EditPhotoActivity.PHOTO_POSITION_INTENT_KEY, 0);
      applyFilterWithEndAction(new Runnable() {
        @Override public void run() {
          // Refreshes the strip item with the edited original only when the photo control is the
          // one shown.
          if(currentFeatureView instanceof PhotoFeatureView) {
            ((PhotoFeatureView)currentFeatureView).setImage(
                getSelectedImageBitmaps()[photoPosition],
                photoPosition);
            ((PhotoFeatureView)currentFeatureView).scrollToItem(photoPosition);
          }
        }
      }, photoPosition, photoPosition, photoPosition);
    }
  }


  /**
   * Stops first, then covers the view with the thumbnail until onAnimationStarted hides it. The
   * whole model and bitmap set are re-applied and configured on every call.
   */
  private void playNewAnimation(boolean showStartIndicator) {
    animationView.stop();
    showAnimationViewThumbnail();

    // The model takes the reciprocal of the user speed. A speed of 0.5 becomes 2.
    animationModel.speed = 1f/speed;

    animationView.setAnimatingBitmaps(animatingBitmaps);
    animationView.setAnimationModel(animationModel);
    animationView.configure();
    animationView.play();


    if(showStartIndicator) {
      VideoMakerPageHelper.showAnimationStartIndicator(findViewById(R.id.animation_start_indicator));
    }

  }


  /**
   * The animation list is used only by the random id. Any other id clears it.
   */
  private void selectAnimationList() {
    if(animationModel.animationId == FeatureData.randomAnimationId){
      setRandomAnimationList();
    }else{
      animationModel.animationList.clear();
    }
  }


  private void setRandomAnimationList(){
    // Cleared first, so repeated calls replace the list rather than append to it.
    animationModel.animationList.clear();

    List<TwoValues> items = VideoMakerPageHelper.getRandomAnimationsList(this);
    animationModel.animationList.addAll(items);
  }


  /**
   * Reads the static selection on each call and returns the original, unfiltered bitmaps in their
   * current order.
   */
  private Bitmap[] getSelectedImageBitmaps(){
    Bitmap[] bitmaps = new Bitmap[PhotoSelectionActivity.selectedPhotoItems.size()];
    for(int i=0;i<PhotoSelectionActivity.selectedPhotoItems.size();i++){
      bitmaps[i] = PhotoSelectionActivity.selectedPhotoItems.get(i).imageBitmap;
    }
    return bitmaps;
  }

  private Bitmap getSelectedImageBitmap(int index){
    // Returns null for an index outside the selection instead of throwing.
    if(index >= 0 && index < PhotoSelectionActivity.selectedPhotoItems.size()) {
      return PhotoSelectionActivity.selectedPhotoItems.get(index).imageBitmap;
    }
    return null;
  }
  
  
  private void resumeVideoAnimationForceFully() {
    findViewById(R.id.video_play_image).setVisibility(View.GONE);
    animationView.resume();
    animationViewForcefullyPaused = false;
  }

  private void pauseVideoAnimationForceFully(boolean showPlayButtonImage){

    if(showPlayButtonImage) {
      // The play image is shown only when there is an animation to resume.
      if(animationView.isAnimatable()) {
        findViewById(R.id.video_play_image).setVisibility(View.VISIBLE);
      }
    }
    animationView.pause();
    animationViewForcefullyPaused = true;
  }

  private void applyFilterWithEndAction(Runnable endAction, int fromPosition, int toPosition,
      Integer animationSeekPosition) {
    // Only the newest task is kept in filterTask, and that is the one doFinishingWork cancels.
    filterTask = new FilterTask(endAction, fromPosition, toPosition, animationSeekPosition);
    filterTask.execute();
  }

  /**
   * A Thread used like a task. execute runs on the main thread to block touch and show the loading
   * bar, run filters on the worker, and the posted runnable applies the results on the main
   * thread.
   */
  private class FilterTask extends Thread {
    private boolean cancelled;
    private Runnable endAction;
    private int fromPosition, toPosition;
    /**
     * Created in the field initializer on the constructing thread, the main thread, so posts run
     * on the main looper.
     */
    Handler handler = new Handler();
    private Integer animationSeekPosition;

    FilterTask(Runnable endAction, int fromPosition, int toPosition, Integer animationSeekPosition) {
      this.endAction = endAction;
      this.fromPosition = fromPosition;
      this.toPosition = toPosition;
      this.animationSeekPosition = animationSeekPosition;
    }

    void execute() {
      setTouchEnabled(false);
      findViewById(R.id.loading_bar).setVisibility(View.VISIBLE);
      start();
    }

    void cancel(boolean mayInterruptIfRunning) {
      // Only sets the flag. It is checked between images and again before results are applied.
      cancelled = true;
    }

    boolean isCancelled() {
      return cancelled;
    }

    @Override
    public void run() {
      // Full-length result array in which only the filtered range is filled. Nulls elsewhere leave
      // those working bitmaps untouched, so for a range of 2..2 only index 2 changes.
      final Bitmap[] filteredBitmaps = new Bitmap[numberOfAnimatingImages];
      if(!isCancelled()) {
        try {
          PhotoFilter filter = new PhotoFilter(context);
          Bitmap[] photos = getSelectedImageBitmaps();
          // Reads the original photos and the model's current filter ids and intensity at the time
          // the thread runs.
          for (int i = fromPosition; i <= toPosition && !isCancelled(); i++) {
            Bitmap filteredBitmap = filter.getFilteredBitmap(animationModel.filterId,
                animationModel.filterSubId, photos[i], filterIntensity);
            filteredBitmaps[i] = filteredBitmap;
          }
          filter.destroy();
        }catch (Exception e){}
      }
      // A cancelled task yields null, so nothing is applied, but the loading bar and touch are
      // still restored below.
      final Bitmap[] resultBitmaps = isCancelled() ? null : filteredBitmaps;

      // apply the results on the main thread
      handler.post(new Runnable() {
        @Override
        public void run() {
          if(!isCancelled() && resultBitmaps != null) {

            for(int i=0;i<numberOfAnimatingImages;i++){
              if(resultBitmaps[i] != null){
                animatingBitmaps[i] = resultBitmaps[i];
              }
            }

            animationView.setAnimatingBitmaps(animatingBitmaps);
            // Seeks to the requested position when one is given, otherwise stays on the image
            // already shown.
            int position = animationSeekPosition == null ? animationView.getCurrentlyShownImageIndex() : animationSeekPosition;
            animationView.seekTo(position);
            if(endAction != null) {
              endAction.run();
            }
          }

          // Runs whether or not results were applied, so touch is always re-enabled.
          findViewById(R.id.loading_bar).setVisibility(View.GONE);
          setTouchEnabled(true);
        }
      });

    }
  }

  /**
   * Restores only when this is not a fresh start, and falls back to the defaults set in initialize
   * for any missing key.
   */
  private void setSavedData(){
    if(!freshStart) {
      Feature[] features = Feature.values();
      for(int i=0;i<features.length;i++) {
        Feature feature = features[i];

        // The saved feature id is matched against each feature. If none is saved, the default is
        // the current feature's own id, which leaves it unchanged.
        if (sharedPrefs.getInt(DEFAULT_FEATURE_ID_SP_KEY, currentFeature.getFeatureId())
            == feature.getFeatureId()) {
          currentFeature = feature;
        }

        String featureDefaultValuesKey =
            FEATURE_DEFAULT_VALUES_SP_KEY + feature.getFeatureId();
        if (feature == Feature.MOTION) {
          animationModel.motion =
              sharedPrefs.getBoolean(featureDefaultValuesKey, animationModel.motion);
        } else if (feature == Feature.SPEED) {
          speed = sharedPrefs.getFloat(featureDefaultValuesKey, speed);
        } else {
          // Id-based features default to 0/0. For features without ids,
          // setSelectedIdSubIdForFeature changes nothing.
          setSelectedIdSubIdForFeature(feature,
              sharedPrefs.getInt(featureDefaultValuesKey + "id", 0),
              sharedPrefs.getInt(featureDefaultValuesKey + "sub_id", 0));
        }
      }

      filterIntensity =
          sharedPrefs.getFloat(FILTER_INTENSITY_SP_KEY, filterIntensity);

      reshufflePopUpEnabled =
          sharedPrefs.getBoolean(RESHUFFLE_POP_UP_ENABLED_SP_KEY, reshufflePopUpEnabled);

      // Keeps an existing static list across instances; a fresh start always replaces it.
      if (rewardedIds == null) {
        rewardedIds = new ArrayList<>();
      }
    }
    else {
      rewardedIds = new ArrayList<>();
    }
  }

  /**
   * Uses exactly the keys that setSavedData reads. Features without ids store 0/0.
   */
  private void saveData(){
    sharedPrefs.putInt(DEFAULT_FEATURE_ID_SP_KEY, currentFeature.getFeatureId());

    Feature[] features = Feature.values();
    for (Feature feature : features) {
      String featureDefaultValuesKey =
          FEATURE_DEFAULT_VALUES_SP_KEY + feature.getFeatureId();
      if (feature == Feature.MOTION) {
        sharedPrefs.putBoolean(featureDefaultValuesKey, animationModel.motion);
      }
      else if (feature == Feature.SPEED) {
        sharedPrefs.putFloat(featureDefaultValuesKey, speed);
      }
      else{
        Point selectedIdSubIdForFeature = getSelectedIdSubIdForFeature(feature);
        sharedPrefs.putInt(featureDefaultValuesKey + "id", selectedIdSubIdForFeature.x);
        sharedPrefs.putInt(featureDefaultValuesKey +  "sub_id", selectedIdSubIdForFeature.y);
      }
    }

    sharedPrefs.putFloat(FILTER_INTENSITY_SP_KEY, filterIntensity);

    sharedPrefs.putBoolean(RESHUFFLE_POP_UP_ENABLED_SP_KEY , reshufflePopUpEnabled);
  }

  /**
   * Features other than the four listed give (0, 0).
   */
  private Point getSelectedIdSubIdForFeature(Feature feature){
    int id = 0, subId = 0;
    if(feature == Feature.ANIMATION) {
      id = animationModel.animationId;
      subId = animationModel.animationSubId;
    }
    else if(feature == Feature.PARTICLE) {
      id = animationModel.particleId;
      subId = animationModel.particleSubId;
    }
    else if(feature == Feature.FRAME) {
      id = animationModel.frameId;
      subId = animationModel.frameSubId;
    }
    else if(feature == Feature.FILTER) {
      id = animationModel.filterId;
      subId = animationModel.filterSubId;
    }

    return new Point(id, subId);
  }

  private void setSelectedIdSubIdForFeature(Feature feature, int id, int subId){
    if(feature == Feature.ANIMATION) {
      animationModel.animationId = id;
      animationModel.animationSubId = subId;
    }
    else if(feature == Feature.PARTICLE) {
      animationModel.particleId = id;
      animationModel.particleSubId = subId;
    }
    else if(feature == Feature.FRAME) {
      animationModel.frameId = id;
      animationModel.frameSubId = subId;
    }
    else if(feature == Feature.FILTER) {
      animationModel.filterId = id;
      animationModel.filterSubId = subId;
    }
  }

  @Override
  public void onBackPressed() {
    finish();
  }

  @Override
  protected void onPause() {
    // The animation view is paused without setting the forced-pause flag, so onResume resumes it.
    animationView.pause();
    watermarkAnimation.stop();
    super.onPause();
  }

  @Override
  protected void onResume() {
    // Refreshes the list contents when the screen comes back.
    if(currentFeatureView instanceof RecyclableFeatureView){
      ((RecyclableFeatureView)currentFeatureView).notifyDataSetChanged();
    }
    if(!animationViewForcefullyPaused) {
      animationView.resume();
    }

    watermarkAnimation.setEnabled(isWatermarkEnabled());
    watermarkAnimation.play();
    super.onResume();
  }

  private boolean isWatermarkEnabled() {
    // Returns false, so the watermark animation is disabled and renders are requested without a
    // watermark.
    return false;
  }

  @Override
  protected void onStop() {
    // Saving happens on stop, so settings persist even when the activity is not finished.
    saveData();
    super.onStop();
  }

  @Override
  public void finish() {
    super.finish();

    overridePendingTransition( R.anim.activity_anim_slide_src_enter, R.anim.activity_anim_slide_dst_exit );

    // doFinishingWork runs from both finish and onDestroy. Its null checks let it run even before
    // initialize or the view lookup has happened.
    doFinishingWork();
  }

  @Override
  protected void onDestroy() {

    doFinishingWork();
    super.onDestroy();
  }

  private void doFinishingWork (){
    if(filterTask != null){
      filterTask.cancel(false);
    }
    if(sharedPrefs != null){
      // Marks the next launch as not fresh, so setSavedData restores these settings.
      sharedPrefs.putBoolean(FRESH_START_SP_KEY, false);
    }
    if(animationView != null){
      try{
        // Leaves the current frame visible as a still while leaving. Any exception from it is
        // ignored, so stop still runs.
        showAnimationViewThumbnail();
      }catch (Exception ignored){}

      animationView.stop();
    }
  }

  /**
   * The main image shows the original photo and the animating image shows the filtered working
   * bitmap at the same index. Both are reset to fully opaque and visible.
   */
  private void showAnimationViewThumbnail(){
      ImageView mainThumbnailImage = findViewById(R.id.animation_thumbnail_main_image);
      ImageView animatingThumbnailImage = findViewById(R.id.animation_thumbnail_animating_image);
      mainThumbnailImage.setVisibility(View.VISIBLE);
      animatingThumbnailImage.setVisibility(View.VISIBLE);
      mainThumbnailImage.setAlpha(1f);
      animatingThumbnailImage.setAlpha(1f);

      int currentlyShownImageIndex = animationView.getCurrentlyShownImageIndex();
      mainThumbnailImage.setImageBitmap(getSelectedImageBitmap(currentlyShownImageIndex));
      animatingThumbnailImage.setImageBitmap(animatingBitmaps[currentlyShownImageIndex]);
  }

  private void hideAnimationThumbnail(){
    ImageView mainThumbnailImage = findViewById(R.id.animation_thumbnail_main_image);
    ImageView animatingThumbnailImage = findViewById(R.id.animation_thumbnail_animating_image);
    mainThumbnailImage.setVisibility(View.GONE);
    animatingThumbnailImage.setVisibility(View.GONE);
  }

  /**
   * Removing the key makes the next getBoolean fall back to true. The next instance then ignores
   * saved settings and starts with an empty rewarded-id list.
   */
  public static void makeAsFreshStart(Context context) {
    SharedPrefs sharedPrefs = new SharedPrefs(context, SHARED_PREFS_NAME);
    sharedPrefs.remove(FRESH_START_SP_KEY);
  }

  /**
   * Null until an ad has loaded, and again after one is dismissed or fails to show.
   */
  public RewardedAd getRewardedAd() {
    return rewardedAd;
  }
  
  public List<RewardedFeatureIds> getRewardedIds() {
    // Returns the static list shared by every instance of this activity.
    return rewardedIds;
  }
  
  /**
   * A dismissed ad triggers loading the next one. A failure to load or to show only clears
   * rewardedAd.
   */
  public void createAndLoadRewardedAd() {
    
    AdRequest adRequest = new AdRequest.Builder().build();
  
    RewardedAd.load(this, getString(R.string.admob_rewarded_id),
        adRequest, new RewardedAdLoadCallback() {
      @Override
      public void onAdFailedToLoad(LoadAdError loadAdError) {
      
        rewardedAd = null;
      }
      
      @Override
      public void onAdLoaded(RewardedAd r) {
        rewardedAd = r;
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
          @Override
          public void onAdClicked() {
            // Called when a click is recorded for an ad.
            Log.d("TAG", "Ad was clicked.");
          }
          
          @Override
          public void onAdDismissedFullScreenContent() {
            // Called when ad is dismissed; a new ad is loaded.
            Log.d("TAG", "Ad dismissed fullscreen content.");
            rewardedAd = null;
            createAndLoadRewardedAd();
          }
          
          @Override
          public void onAdFailedToShowFullScreenContent(AdError adError) {
            // Called when ad fails to show.
            Log.e("TAG", "Ad failed to show fullscreen content.");
            rewardedAd = null;
  
          }
          
          @Override
          public void onAdImpression() {
            Log.d("TAG", "Ad recorded an impression.");
          }
          
          @Override
          public void onAdShowedFullScreenContent() {
            // Called when ad is shown.
            Log.d("TAG", "Ad showed fullscreen content.");
          }
        });
      }
    });
  }
  
}

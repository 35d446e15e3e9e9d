/*
 * Renders an animation offscreen into a GIF, or into one still image when the animation view
 * reports it is not animatable, while a progress dialog is shown. The static inputs given to set()
 * before launch feed onCreate. onCreate configures a hidden AnimationView, creates the encoder and
 * starts it on a worker thread, then plays the view on the UI thread. Each onProgress callback
 * draws the view into one shared bitmap and passes it to the encoder. onCompleted then saves the
 * result into the creation folder on a worker thread and either opens the share page or shows a
 * failure alert.
 */
package com.mellarix.gif.maker.VideoMakerPage;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.mellarix.gif.maker.Helper.Helper;
import com.mellarix.gif.maker.OutputParams;
import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.Utils.FileOperation;
import com.mellarix.gif.maker.Utils.PressedStateOnTouchListener;
import com.mellarix.gif.maker.Utils.Utility;
import com.mellarix.gif.maker.VideoAnimation.AnimationModel;
import com.mellarix.gif.maker.VideoAnimation.AnimationView;
import com.mellarix.gif.maker.VideoMakerPage.GIfEncoder.MyGifEncoder;
import com.mellarix.gif.maker.new_contents.BaseActivity;
import com.mellarix.gif.maker.new_contents.ShareActivity;
import com.mellarix.gif.maker.new_contents.general.SharedPrefs;
import com.mellarix.gif.maker.new_contents.general.SharedPrefsUtil;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;

/**
 * Implementing VideoListener lets the AnimationView call onProgress for each rendered frame and
 * onCompleted once rendering ends, for as long as this activity is registered as its listener.
 */
public class VideoProcessingDialogActivity extends BaseActivity implements AnimationView.VideoListener
{
    public static final int VIDEO_WIDTH = 640;
    public static final int VIDEO_HEIGHT = 640;

    /**
     * One message is shown per animatable render. The messages rotate across runs through an index
     * kept in shared prefs, as handled in setRenderingText.
     */
    private static final String[] RENDERING_MESSAGES = {
            "Facebook allows maximum \n7-second video as profile video.",
            "Facebook allows maximum 20-seconds for your story, whereas Instagram allows maximum 15-seconds.",
            "Instagram has 300 million daily & 800 million monthly users to post their stories.",
            "Facebook has 150 million daily & 2.2 billion monthly users to post their stories.",
            "We’re continuously innovating new slides, effects, frames & filters to make your moments fascinating.",
            "Facebook post between \n1 to 3 pm & 6 to 7 pm receives more clicks than average.",
            "The best time to post pictures on Instagram is 2 am and \n5 pm, and videos in between \n9 pm to 8 am.",
            "The peak time and day to post on Instagram is Wednesday at 7 pm.",
            "Love Snapchat, Twitter, or Tumblr? Post your Vimory there as well.",
            "Facebook videos uploaded on Thursday and Friday receive 18% higher engagement.",
            "Having at least 1 hashtag will get you 12.6% more engagement on Instagram.",
            "Instagram allows up to \n30 hashtags in a post.",
            "Using too many hashtags may drown out your core message on Instagram.",
            "2-7% percent of users interacting with each post, Instagram is by far the most engaging social platform for brands.",
            "Instagram posts with a face get 38% more likes.",
            "Changing profile video at least once in a week lets you stand out from the crowd on Facebook.",
            "Connect with us from settings page anytime as we love your comments & feedback.",
            "Facebook receives 5.1M comments, 2.93M statuses, & 1.36M photos in every \n60 seconds.",
            "Share this app with friends & spread the love of friendship.",
            "Loving this app? Recommend others with a nice review on Play Store.",
            "35 million people post on Facebook every day. Be one of them with your new profile video!",
            "Hashtag increases the chance of reaching more people; add #Vimory with your post.",
            "You can also show off on Facebook with unique Grid photo post, just download Grido app.",
            "Your positive review on the Play store encourages us to give more updates with new innovations.",
    };

    private String TAG = getClass().getName();
    private final String SHARED_PREFS_NAME = "video_recording_prefs";

    /**
     * Static inputs that must be filled by set() before this activity starts, because onCreate
     * reads them straight away.
     */
    private static Bitmap[] videoBitmaps;
    private static AnimationModel animationModel;
    private static boolean watermarkEnabled;
    private static int outputWidth, outputHeight;
    private static float outputFrameRate;
    private static float outputQuality;
    /**
     * Read once when the instance is built. Both the folder clean-up and the save steps use this
     * same name.
     */
    private String creationFolderName = OutputParams.INSTANCE.getOutputFileName();

    /**
     * Temporary GIF that the encoder writes to. It is deleted at startup, copied into the creation
     * folder on completion, and deleted again in finish.
     */
    private File tempFile;
    private MyGifEncoder gifEncoder;

    private View videoProcessingDialog;
    private ProgressBar loadingBar;
    private ProgressBar progressBar;
    private TextView progressText;
    private View processingMessageHolder;
    private TextView videoProcessingMessage;
    private View cancelVideoRenderingButton;

    private AnimationView animationView;

    /**
     * One offscreen bitmap the size of the output, reused for every frame. For a still image, the
     * last frame drawn into it is the image that gets saved.
     */
    private Bitmap animationViewBitmap;
    private Canvas animationViewBitmapCanvas;

    /**
     * Used so the indeterminate loading bar is swapped for the determinate progress bar on the
     * first frame only.
     */
    private boolean progressAtLeastOnce = false;
    /**
     * Set by stopAnimationView. It stops onStop from pausing a render that has already been
     * stopped.
     */
    private boolean animationViewStopped = false;
    /**
     * Counts onProgress calls and is the numerator of the progress percentage.
     */
    private int frameCounter = 0;
    /**
     * Created on the main thread during activity construction, so this Handler posts to the UI
     * thread.
     */
    private Handler uiThreadHandler = new Handler();

    /**
     * Static, so one loaded ad is shared across instances. It is cleared on dismissal, on failure
     * and in finish.
     */
    private static InterstitialAd interstitialAd;

    /**
     * Stays null until a save succeeds. A null value after completion sends the flow to
     * failureAction instead of the share page.
     */
    private File outputFile = null;

    /**
     * Runs bgRunnable on this thread, then posts uiThreadRunnable to the UI handler. The cancelled
     * flag is checked before each stage, so a cancel skips whatever stages have not started.
     */
    private class BackGroundTask extends Thread
    {
        private Runnable bgRunnable;
        private Runnable uiThreadRunnable;
        private boolean cancelled = false;

        BackGroundTask(Runnable bgRunnable, Runnable uiThreadRunnable)
        {
            this.bgRunnable = bgRunnable;
            this.uiThreadRunnable = uiThreadRunnable;
        }

        public void cancel()
        {
            cancelled = true;
        }

        @Override
        public void run()
        {
            if (cancelled)
                return;
            bgRunnable.run();

            if (cancelled)
                return;

            uiThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the cancel may arrive after the post but before the UI
                    // runnable runs.
                    if (cancelled)
                        return;
                    uiThreadRunnable.run();
                }
            });
        }
    }

    /**
     * Only the array and model references are stored; they are not copied. These values must be
     * set before the activity is created, or onCreate builds the bitmap and view from stale or
     * default values.
     */
    public static void set(Bitmap[] videoBitmaps, AnimationModel animationModel, boolean watermarkEnabled, int outputWidth, int outputHeight, float outputFrameRate, float outputQuality)
    {
        VideoProcessingDialogActivity.videoBitmaps = videoBitmaps;
        VideoProcessingDialogActivity.animationModel = animationModel;
        VideoProcessingDialogActivity.watermarkEnabled = watermarkEnabled;
        VideoProcessingDialogActivity.outputWidth = outputWidth;
        VideoProcessingDialogActivity.outputHeight = outputHeight;
        VideoProcessingDialogActivity.outputFrameRate = outputFrameRate;
        VideoProcessingDialogActivity.outputQuality = outputQuality;
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_video_processing_dialog);
        // The outside-tap block, together with the empty onBackPressed, leaves only three exits:
        // the cancel button, completion, or the OK button of the failure alert.
        setFinishOnTouchOutside(false);

        // Keeps the screen on for the whole render, so the display does not sleep and trigger
        // onStop, which would pause rendering.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        findAllViews();
        Point screenSize = Utility.getScreenSize(this);

        {
            // Sized to the output, not the screen, so each frame matches the encoder's dimensions.
            animationViewBitmap = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
            animationViewBitmapCanvas = new Canvas(animationViewBitmap);

            // The view takes the output size, so one draw fills animationViewBitmap exactly.
            Helper.setViewsWidthHeight(animationView, outputWidth, outputHeight);

            //to not being shown on the app layout
            Helper.setViewsXY(animationView, screenSize.x * 2, screenSize.y * 2);
            animationView.setWatermarkEnabled(watermarkEnabled);

            animationView.setVideoListener(this);

            {
                // All settings are applied before configure(). isAnimatable() is checked only
                // after this block.
                animationView.setForVideo(true);
                animationView.setFrameRate(outputFrameRate);
                animationView.setAnimatingBitmaps(videoBitmaps);
                animationView.setAnimationModel(animationModel);
                animationView.configure();
            }
        }

        {
            tempFile = FileOperation.getTemporaryCreationGifCacheFile(this);
            // Removes any leftover file so the encoder starts from an empty target.
            FileOperation.deleteFileOrDirectory(tempFile);

            // For still images gifEncoder stays null. Every later use of it is guarded by
            // isAnimatable().
            if (animationView.isAnimatable())
                gifEncoder = new MyGifEncoder(outputWidth, outputHeight, outputFrameRate, outputQuality, tempFile.getAbsolutePath());
        }

        // Stays disabled until the encoder has started and playback has begun, so cancel cannot
        // run against an encoder that has not started.
        cancelVideoRenderingButton.setEnabled(false);

        {
            // Starting the encoder happens off the UI thread. A failure here is only logged, and
            // playback still starts afterwards.
            Runnable backgroundRunnable = new Runnable() {
                @Override
                public void run() {
                    if (animationView.isAnimatable()) {
                        try {
                            gifEncoder.start();
                        }
                        catch (Exception e)
                        {
                            Log.d(TAG, "Error while recording: " + e.getMessage());
                            e.printStackTrace();
                        }
                    }
            }
            };

            // Posted only after the encoder start returns, so the first onProgress frame reaches
            // an encoder that has already started.
            Runnable uiThreadRunnable = new Runnable() {
                @Override
                public void run() {
                    animationView.play();
                    cancelVideoRenderingButton.setEnabled(true);
                }
            };

            new BackGroundTask(backgroundRunnable, uiThreadRunnable).start();
        }

        setRenderingText();
        setCancelButtonAction();
    }

    /**
     * Loads an ad only for users who have not purchased the app.
     */
    private void loadInterstitialAdIfNeeded()
    {
        if (!SharedPrefsUtil.isAppPurchased(this))
            loadInterstitialAd();
    }

    private void loadInterstitialAd()
    {
        // Skips loading while an ad is already cached in the static field.
        if (interstitialAd == null)
        {
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(this, getString(R.string.admob_interstitial_id), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd ad)
                        {
                            // Closing the ad is what opens the share page. A fresh ad is then
                            // preloaded for the next render.
                            interstitialAd = ad;

                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                                @Override
                                public void onAdDismissedFullScreenContent()
                                {
                                    interstitialAd = null;
                                    openSharePage();
                                    loadInterstitialAd();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError)
                                {
                                    // Clearing the ad lets a later call to loadInterstitialAd
                                    // fetch a new one.
                                    interstitialAd = null;
                                }

                                @Override
                                public void onAdShowedFullScreenContent()
                                {

                                }

                                @Override
                                public void onAdImpression()
                                {

                                }

                                @Override
                                public void onAdClicked()
                                {

                                }
                            });
                        }
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError)
                        {
                            interstitialAd = null;
                        }
                    });
        }
    }

    /**
     * Must run before any view field is used; onCreate calls it first for this reason.
     */
    private void findAllViews()
    {
        videoProcessingDialog = findViewById(R.id.video_processing_dialog);
        loadingBar = findViewById(R.id.loading_bar);
        progressBar = findViewById(R.id.video_saving_progress_bar);
        progressText = findViewById(R.id.progress_text);
        processingMessageHolder = findViewById(R.id.processing_message_holder);
        videoProcessingMessage = findViewById(R.id.video_processing_message);
        cancelVideoRenderingButton = findViewById(R.id.cancel_video_rendering_button);
        animationView = findViewById(R.id.animation_view);
    }

    private void setCancelButtonAction()
    {
        cancelVideoRenderingButton.setOnTouchListener(new PressedStateOnTouchListener());

        cancelVideoRenderingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel stops the view and the encoder. finish then deletes the temporary file
                // and clears the static inputs.
                cancel();
                finish();
            }
        });
    }

    /**
     * The stored index points at the next message. For example, after index 23 is shown, 24 equals
     * the array length of 24, so 0 is stored. Still images hide the message area completely.
     */
    private void setRenderingText()
    {
        if (animationView.isAnimatable())
        {
            SharedPrefs prefs = new SharedPrefs(this, SHARED_PREFS_NAME);
            int index = prefs.getInt("video_rendering_message_index", 0);
            videoProcessingMessage.setText(RENDERING_MESSAGES[index]);
            ++index;
            prefs.putInt("video_rendering_message_index", (index != RENDERING_MESSAGES.length) ? index : 0);
        }
        else
            processingMessageHolder.setVisibility(View.GONE);
    }

    /**
     * Shows the ad only if one is loaded and the app is not purchased. Its dismissal callback then
     * opens the share page.
     */
    private void showInterstitialAdIfAppNotPurchased()
    {
        if (SharedPrefsUtil.isAppPurchased(this))
            return;

        if (interstitialAd != null)
            interstitialAd.show(this);
    }

    /**
     * Captures one frame per callback and updates the percentage. For example, frame 30 of 120
     * gives 0.25, shown as 25%. The counter advances for still images too, even though nothing is
     * encoded for them.
     */
    @Override
    public void onProgress()
    {
        if (animationView.isAnimatable())
        {
            // The hold is raised here and lowered only after encodeFrame returns or fails,
            // bracketing the posted capture.
            animationView.setVideoUpdateHeld(true);

            // Posting to the view's queue runs the capture on the UI thread after the current
            // pass.
            animationView.post(new Runnable() {
                @Override
                public void run() {
                    // The layer-drawing mode is switched on only around this one draw, so normal
                    // on-screen drawing keeps its usual path.
                    animationView.setUseAnimationLayerBitmapDrawing(true);
                    animationView.draw(animationViewBitmapCanvas);
                    animationView.setUseAnimationLayerBitmapDrawing(false);

                    try
                    {
                        gifEncoder.encodeFrame(animationViewBitmap);
                    }
                    catch (Exception e)
                    {
                        // An encoding error cancels rendering and shows the non-cancelable failure
                        // alert.
                        failureAction();
                        Log.d(TAG, "Error while recording: " + e.getMessage());
                        e.printStackTrace();
                    }

                    animationView.setVideoUpdateHeld(false);
                }
            });
        }
        
        if (!progressAtLeastOnce)
        {
            loadingBar.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
        progressAtLeastOnce = true;

        ++frameCounter;
        // Converting to float before dividing avoids integer division. With ints, 30 / 120 would
        // give 0 on every frame except the last.
        float progressFraction = frameCounter;
        progressFraction /= animationView.getTotalFrames();

        final int percent = (int)(progressFraction * 100.0f);
        progressText.setText(percent + "%");
        progressBar.setProgress(percent);
    }

    /**
     * Switches back to the indeterminate bar and disables cancel. It then saves on a worker
     * thread, and on the UI thread either opens the share page or shows the failure alert.
     */
    @Override
    public void onCompleted()
    {
        cancelVideoRenderingButton.setEnabled(false);
        loadingBar.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        // This final draw is the image that saveCreationImage writes when the animation is a
        // still.
        animationView.draw(animationViewBitmapCanvas);

        Runnable backgroundRunnable = new Runnable() {
            @Override
            public void run() {
                // Emptying the folder before saving leaves only the new output in it.
                deleteAllContentsFromCreationFolder();

                if (animationView.isAnimatable())
                {
                    // tempFile is copied only after the encoder has been stopped.
                    gifEncoder.stop();
                    saveCreatedGif();
                }
                else
                    saveCreationImage();

                // The success sound plays only when a file was actually saved.
                if (outputFile != null)
                    playSuccessSound();
            }
        };

        Runnable uiThreadRunnable = () ->
        {
            // Stopping the view also sets animationViewStopped, so a later onStop no longer pauses
            // rendering or shows its toast.
            stopAnimationView();

            // If saving failed, outputFile is null: no share page opens and the failure alert
            // shows instead.
            if (outputFile == null)
            {
                failureAction();
                return;
            }
            openSharePage();
            finish();
        };

        new BackGroundTask(backgroundRunnable, uiThreadRunnable).start();
    }

    /**
     * Removes only the contents of the folder; the folder itself is kept.
     */
    private void deleteAllContentsFromCreationFolder()
    {
        File creationFolder = FileOperation.getCreationFolder(this, creationFolderName);
        FileOperation.deleteAllContentsOfDirectory(creationFolder);
    }

    /**
     * outputFile is set only after a successful copy. Any exception leaves it null, and the
     * failure alert shows.
     */
    private void saveCreatedGif()
    {
        try
        {
            File directory = FileOperation.getCreationFolder(this, creationFolderName);

            // The file is named inside the same creation folder that was just emptied.
            File gifFile = FileOperation.getCreationGifFile(directory);
            FileOperation.copyFile(tempFile, gifFile);
            outputFile = gifFile;
        }
        catch (Exception e)
        {
        }
    }

    private void saveCreationImage()
    {
        try
        {
            File directory = FileOperation.getCreationFolder(this, creationFolderName);

            File imageFile = FileOperation.getCreationImageFile(directory);
            FileOperation.saveImageToFile(animationViewBitmap, imageFile, true, 100);
            outputFile = imageFile;
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Called from the completion runnable and from the ad-dismissal callback. It does nothing
     * while no file has been saved.
     */
    private void openSharePage()
    {
        if (outputFile == null)
            return;

        Intent intent = new Intent(VideoProcessingDialogActivity.this, ShareActivity.class);
        intent.putExtra(ShareActivity.STYLE_KEY, ShareActivity.STYLE_1);
        // The share page receives the absolute path of the saved GIF or image.
        intent.putExtra(ShareActivity.IMAGE_PATH_KEY, outputFile.getAbsolutePath());

        startActivity(intent);
    }

    /**
     * Reached on the UI thread from the capture runnable, or when saving failed. It hides the
     * progress content and shows an alert that can only be closed by OK, which finishes the
     * activity.
     */
    private void failureAction()
    {
        // Rendering and the encoder are stopped before the alert appears, so no more frames arrive
        // behind it.
        cancel();

        videoProcessingDialog.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.VideoProcessingFailureAlertTheme));

        // Back and outside taps cannot close the alert, so OK, which calls finish, is its only
        // exit.
        builder.setCancelable(false);

        builder.setTitle("Processing failed");
        // Names a GIF or a photo depending on the same isAnimatable() check that chose the save
        // path.
        builder.setMessage("Unable to process the " + (animationView.isAnimatable() ? "Gif" : "photo"));

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * The view is stopped on the calling thread. The encoder is stopped on a new thread so that
     * stopping it does not block the UI.
     */
    private void cancel()
    {
        stopAnimationView();

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (animationView.isAnimatable()) {
                    gifEncoder.stop();
                }
            }
        });
        thread.start();
    }

    private void stopAnimationView()
    {
        // The listener is removed before stop(), so no further onProgress or onCompleted call
        // reaches this activity.
        animationView.setVideoListener(null);
        animationView.stop();
        animationViewStopped = true;
    }

    /**
     * While rendering is still running, leaving the foreground pauses frame updates instead of
     * dropping them.
     */
    @Override
    protected void onStop()
    {
        super.onStop();

        if (!animationViewStopped)
        {
            animationView.setVideoUpdatePaused(true);
            Toast.makeText(this, "Rendering paused", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The resumed toast appears only after a real pause. The first resume after onCreate shows
        // no toast, and the pause is then always cleared.
        if (animationView.isVideoUpdatePaused())
            Toast.makeText(this, "Rendering resumed", Toast.LENGTH_SHORT).show();
        animationView.setVideoUpdatePaused(false);
    }

    /**
     * Back presses are ignored, so rendering cannot be abandoned halfway without the cancel logic
     * running.
     */
    @Override
    public void onBackPressed()
    {
    }

    /**
     * Deletes the temporary GIF and clears the static bitmaps, model, watermark flag and cached ad
     * before closing.
     */
    @Override
    public void finish()
    {
        if (tempFile != null)
            FileOperation.deleteFileOrDirectory(tempFile);

        videoBitmaps = null;
        animationModel = null;
        watermarkEnabled = false;
        interstitialAd = null;
        super.finish();
    }

    /**
     * Runs on the worker thread after a successful save. The player releases itself when playback
     * completes, or at once on an error, which is otherwise ignored so that navigation still
     * happens.
     */
    private void playSuccessSound()
    {
        MediaPlayer player = null;
        // The player keeps its own copy of the descriptor, so afd is closed on leaving the try.
        try (AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.video_rendered_notification_sound))
        {
            player = new MediaPlayer();
            player.reset();
            // Plays on the ring stream, so the ringer volume controls how loud it is.
            player.setAudioStreamType(AudioManager.STREAM_RING);
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.prepare();
            // Releases the player once playback finishes, because this method keeps no reference
            // to it.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {
                @Override
                public void onCompletion(final MediaPlayer mp)
                {
                    mp.stop();
                    mp.reset();
                    mp.release();
                }
            });

            player.start();
        }
        catch (Exception e)
        {
            // Released here only if the player was created before the error occurred.
            if (player != null)
                player.release();
        }
    }
}

/*
 * Lets the user pick a sharpen strength on a two-sided seek bar and applies it to a bitmap through
 * a RenderScript filter. The left half of the bar covers MIN_VALUE to 0 and the right half 0 to
 * MAXVALUE. onViewCreated places the thumb from the stored value. Every later progress change,
 * from a drag or from the reset animation, rewrites value, refreshes the -100 to 100 label and
 * calls the inherited startEditing. edit hands the current value to the static editImage.
 */
package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mellarix.gif.maker.CustomView.BothSidedSeekBar;
import com.mellarix.gif.maker.Helper.Helper;
import com.mellarix.gif.maker.PhotoFilter.RenderScriptFilter;
import com.mellarix.gif.maker.R;

public class SharpenFragment extends BaseEditFragment implements SeekBar.OnSeekBarChangeListener {
    /**
     * Sharpen strength range: 0.8 at the right end of the bar, -0.25 at the left, and 0 at the
     * centre, which also means no change.
     */
    public static final float MAXVALUE = 0.8f;
    public static final float MIN_VALUE = -0.25f;
    public static final float DEFAULT_VALUE = 0.0f;
    /**
     * Read by onViewCreated to place the thumb, so setValue only moves the bar if it is called
     * before the view is created.
     */
    private float value = DEFAULT_VALUE;
    private BothSidedSeekBar seekBar;
    private TextView progressTextView;

    public SharpenFragment(EditPhotoActivity.Option option) {
        super(option);
        enableActiveInactivePreviewSystem();
        enableGeneralEditingSystem();
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The nav bar's next button is reused as a Reset button for this option.
        topNavBar.nextButtonText.setText("Reset");
        topNavBar.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });

        getLayoutInflater().inflate(R.layout.fragment_edit_sharpen_options_view, optionsHolderFL);
        seekBar = optionsHolderFL.findViewById(R.id.seek_bar);
        seekBar.setProgressColor(getContext().getResources().getColor(R.color.content_color_primary));
        progressTextView = optionsHolderFL.findViewById(R.id.progress_text);

        // Negative values occupy the left half of the bar, positive values the right half
        int progress;
        // Zero takes the else branch and lands on the bar's centre, max/2.
        if (value < 0) {
            progress = Math.round(Helper.mapValueToNewRange(value, MIN_VALUE, DEFAULT_VALUE, 0, seekBar.getMax() / 2));
        } else {
            progress = Math.round(Helper.mapValueToNewRange(value, DEFAULT_VALUE, MAXVALUE, seekBar.getMax() / 2, seekBar.getMax()));
        }
        seekBar.setProgress(progress);
        // attached after positioning the bar, so opening the option keeps the stored value
        seekBar.setOnSeekBarChangeListener(this);

        setProgressText();
        super.onViewCreated(view, savedInstanceState);
    }

    private void reset() {
        parentActivity.setTouchEnabled(false);
        // Animating the "progress" property goes through setProgress, so onProgressChanged fires
        // on each frame and the preview follows the thumb back to the centre. Touch stays disabled
        // meanwhile so a drag cannot fight the animation.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(seekBar, "progress", seekBar.getProgress(), seekBar.getMax() / 2);
        objectAnimator.setDuration(250);
        objectAnimator.start();
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Sets exactly DEFAULT_VALUE rather than trusting the value mapped from the
                // centre, because editImage skips filtering only on an exact match.
                value = DEFAULT_VALUE;
                startEditing();
                parentActivity.setTouchEnabled(true);
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float middlePoint = seekBar.getMax() / 2f;
        // fromUser is ignored, so programmatic moves such as the reset animation also update
        // value. With max 200 the midpoint is 100: progress 40 falls in the negative half and
        // progress 150 in the positive half.
        if (progress < middlePoint) {
            value = Helper.mapValueToNewRange(progress, 0, middlePoint, MIN_VALUE, DEFAULT_VALUE);
        } else {
            value = Helper.mapValueToNewRange(progress, middlePoint, seekBar.getMax(), DEFAULT_VALUE, MAXVALUE);
        }
        setProgressText();
        startEditing();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    private void setProgressText() {
        // Shows progress on a -100 to 100 scale, and the int cast truncates toward zero.
        progressTextView.setText((int) Helper.mapValueToNewRange(seekBar.getProgress(), 0, seekBar.getMax(), -100, 100) + "");

        // Center the label horizontally over the seek bar thumb once layout is done
        progressTextView.post(new Runnable() {
            @Override
            public void run() {
                float width = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
                // Example: a usable track width of 400 px, max 200 and progress 50 give 100 px
                // from the track start. The next lines add the bar's screen x and left padding,
                // then subtract half the label width.
                float startX = (width / seekBar.getMax()) * seekBar.getProgress();
                int[] location = new int[2];
                seekBar.getLocationOnScreen(location);
                startX += location[0] + seekBar.getPaddingLeft();
                startX -= progressTextView.getWidth() / 2f;
                progressTextView.setX(startX);
            }
        });
    }

    public static Bitmap editImage(Bitmap original, Context context, float newValue) {
        // Zero returns the same Bitmap instance, so callers cannot assume they get a new bitmap
        // back.
        if (newValue == DEFAULT_VALUE) return original;
        RenderScriptFilter previewFilter = new RenderScriptFilter(context);
        Bitmap resultImage = previewFilter.getSharpBitmap(original, newValue);
        // A fresh filter is created and destroyed on every call, so no filter state outlives the
        // call.
        previewFilter.destroy();

        return resultImage;
    }

    @Override
    protected Bitmap edit(Bitmap original) {
        return editImage(original, getContext(), value);
    }
}

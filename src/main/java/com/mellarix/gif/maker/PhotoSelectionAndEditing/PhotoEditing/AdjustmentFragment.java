/*
 * Lets the user tune seven tonal adjustments with two-sided seek bars and renders them onto a
 * bitmap. One float per option is kept in optionValues, indexed by the Option ordinal.
 * onViewCreated turns each stored value into a bar position, and onProgressChanged turns bar
 * movement back into a value and calls startEditing. The edit hook passes the array to editImage,
 * which runs RenderScriptFilter only when some value differs from its default. Reset animates
 * every bar to its midpoint and then writes the exact defaults back.
 */
package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellarix.gif.maker.CustomView.BothSidedSeekBar;
import com.mellarix.gif.maker.Helper.Helper;
import com.mellarix.gif.maker.PhotoFilter.RenderScriptFilter;
import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.Utils.Utility;

public class AdjustmentFragment extends BaseEditFragment
        implements SeekBar.OnSeekBarChangeListener {

    /**
     * Each option carries a display label and a value range in which defaultValue is the neutral
     * setting. The default need not sit in the middle of the range: EXPOSURE spans 1.3 below its
     * default but only 0.7 above it. The declaration order fixes the ordinals used as array
     * indexes and as seek bar tags.
     */
    public enum Option {
        EXPOSURE("Exposure",                    -1.3f,         0,        0.7f),
        BRIGHTNESS("Brightness",                -0.3f,        0,        0.3f),
        CONTRAST("Contrast",                    0.5f,        1,        1.5f),
        SATURATION("Saturation",                0,        1,        2),
        TEMPERATURE("Warmth",                   -0.2f,        0,        0.2f),
        HIGHLIGHTS("Highlights",                -1,        0,        1),
        SHADOWS("Shadows",                      -1,        0,        1);

        final String name;

        final float minValue;

        final float defaultValue;

        final float maxValue;

        Option(String name, float minValue, float defaultValue, float maxValue) {
            this.name = name;

            this.minValue = minValue;
            this.defaultValue = defaultValue;
            this.maxValue = maxValue;
        }
    }

    /**
     * One inflated row per option, in ordinal order, filled by onViewCreated; reset and the label
     * helpers look rows up by ordinal.
     */
    private View[] optionItemViews;
    /**
     * Current adjustment values, one per option at its ordinal; this is the array editImage reads
     * when rendering.
     */
    private float[] optionValues;

    /**
     * Overwrites slot i with the default of the option whose ordinal is i, so CONTRAST's slot
     * becomes 1 and EXPOSURE's becomes 0. The array must not be longer than the option count.
     */
    public static void setupDefaultValues(float[] optionValues) {
        for (int i = 0; i < optionValues.length; i++) {
            optionValues[i] = Option.values()[i].defaultValue;
        }
    }

    public AdjustmentFragment(EditPhotoActivity.Option editOption) {
        super(editOption);

        // Every slot starts at 0f, which for CONTRAST and SATURATION is not their default of 1;
        // setOptionValues or setupDefaultValues fills in real values.
        optionValues = new float[Option.values().length];

        enableActiveInactivePreviewSystem();
        enableGeneralEditingSystem();
    }

    /**
     * Copies element by element rather than keeping the caller's array, so later changes on either
     * side stay separate. The source needs at least as many entries as there are options.
     */
    public void setOptionValues(float[] optionValues) {
        for (int i = 0; i < this.optionValues.length; i++) {
            this.optionValues[i] = optionValues[i];
        }
    }

    /**
     * Returns the live internal array, not a copy, so later slider moves show through in whatever
     * the caller holds.
     */
    public float[] getOptionValues() {
        return optionValues;
    }

    /**
     * Returns the input bitmap itself when every value equals its default, skipping the filter.
     * Otherwise it creates a filter for this call, passes it the seven values picked out by
     * ordinal, and destroys it once the adjusted bitmap is back.
     */
    public static Bitmap editImage(Bitmap bitmap, Context context, float[] optionValues) {
        boolean isAdjustmentActive = false;

        // Stops at the first value that differs; the comparison is exact, so only a value set
        // precisely to the default counts as inactive.
        for (int i = 0; i < optionValues.length; i++) {
            float value = optionValues[i];
            float defaultValue = Option.values()[i].defaultValue;

            if (value != defaultValue) {
                isAdjustmentActive = true;
                break;
            }
        }

        if (isAdjustmentActive) {
            RenderScriptFilter renderScriptFilter = new RenderScriptFilter(context);

            bitmap = renderScriptFilter.adjustImage(
                    bitmap,
                    optionValues[AdjustmentFragment.Option.EXPOSURE.ordinal()],
                    optionValues[AdjustmentFragment.Option.BRIGHTNESS.ordinal()],
                    optionValues[AdjustmentFragment.Option.CONTRAST.ordinal()],
                    optionValues[AdjustmentFragment.Option.SATURATION.ordinal()],
                    optionValues[AdjustmentFragment.Option.TEMPERATURE.ordinal()],
                    optionValues[AdjustmentFragment.Option.HIGHLIGHTS.ordinal()],
                    optionValues[AdjustmentFragment.Option.SHADOWS.ordinal()]
            );
            renderScriptFilter.destroy();
        }

        return bitmap;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The toolbar's next button becomes the reset control for this panel.
        topNavBar.nextButtonText.setText("Reset");


        topNavBar.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reset();
            }
        });

        final ScrollView scrollView = new ScrollView(getContext());
        // The option list is capped at 200dp tall and scrolls when the rows need more room.
        optionsHolderFL.addView(scrollView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Utility.convertDpToPixel(200, getContext())));

        final LinearLayout optionItemWrapper = new LinearLayout(getContext());
        optionItemWrapper.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(optionItemWrapper, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        optionItemViews = new View[Option.values().length];

        for (int i = 0; i < optionItemViews.length; i++) {
            Option option = Option.values()[i];

            // Inflated without a parent, so layout attributes on the row's root are not applied
            // and addView supplies default params.
            optionItemViews[i] = getLayoutInflater().inflate(
                    R.layout.photo_editing_adjustment_seek_item,
                    null
            );

            optionItemWrapper.addView(optionItemViews[i]);

            ((TextView) optionItemViews[i].findViewById(R.id.name_text)).setText(option.name);

            BothSidedSeekBar seekBar = optionItemViews[i].findViewById(R.id.seek_bar);

            // A large max gives fine steps across the float range; the midpoint 500000 is where
            // each option's default sits.
            seekBar.setMax(1000000);

            int startPoint = seekBar.getMax() / 2;

            float value = getOptionValue(option);

            // Values below the default map into the left half [0, 500000] and the rest into the
            // right half [500000, 1000000]. A value equal to the default takes the else branch and
            // lands at 500000. For example, SATURATION 1.5 is mapped from [1, 2] into the right
            // half.
            if (value < option.defaultValue) {
                int convertedValue = Math.round(Helper.mapValueToNewRange(value,
                        option.minValue,
                        option.defaultValue,
                        0,
                        startPoint));

                seekBar.setProgress(convertedValue);
            } else {
                int convertedValue = Math.round(Helper.mapValueToNewRange(value,
                        option.defaultValue,
                        option.maxValue,
                        startPoint,
                        seekBar.getMax()));

                seekBar.setProgress(convertedValue);
            }

            // The ordinal tag lets the single shared listener tell which option a bar belongs to.
            seekBar.setTag(option.ordinal());

            seekBar.setProgressColor(getContext().getResources().getColor(R.color.content_color_primary));

            seekBar.setOnSeekBarChangeListener(this);
        }

        // Called after the rows exist, so base-class setup runs with the option views already in
        // place.
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Blocks touch while every bar animates back to its midpoint over 250 ms, then restores the
     * defaults and re-renders once.
     */
    private void reset() {
        parentActivity.setTouchEnabled(false);

        for (int i = 0; i < optionItemViews.length; i++) {
            SeekBar seekBar = optionItemViews[i].findViewById(R.id.seek_bar);

            // Animating the progress property goes through the bar's progress setter, which fires
            // onProgressChanged on each frame, so the image updates along the way.
            ObjectAnimator animation = ObjectAnimator.ofInt(
                    seekBar,
                    "progress",
                    seekBar.getProgress(),
                    seekBar.getMax() / 2);

            animation.setDuration(250);

            animation.start();

            // Only the last bar's animation gets the end listener; all bars are started in the
            // same loop with the same duration.
            if (i == (optionItemViews.length - 1)) {
                animation.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        // Writes the defaults directly so the stored values end at exactly the
                        // neutral settings, however the final progress would map back.
                        setupDefaultValues(optionValues);

                        startEditing();

                        parentActivity.setTouchEnabled(true);
                    }
                });
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int optionIndex = (int) seekBar.getTag();
        Option option = Option.values()[optionIndex];

        // The label shows the position as -100..100 over the whole bar, whatever the option's own
        // range; progress 750000 of 1000000 reads 50.
        setVisibleOptionProgressText(optionIndex, Math.round(Helper.mapValueToNewRange(
                seekBar.getProgress(),
                0,
                seekBar.getMax(),
                -100,
                100)));

        // Computed in float so the half test and both mappings use the exact midpoint.
        float startPoint = seekBar.getMax() / 2f;

        float newValue;

        // the left half of the bar maps to [min, default], the right half to [default, max]
        if (progress < startPoint) {
            newValue = Helper.mapValueToNewRange(
                    progress,
                    0,
                    startPoint,
                    option.minValue,
                    option.defaultValue);
        } else {
            newValue = Helper.mapValueToNewRange(
                    progress,
                    startPoint,
                    seekBar.getMax(),
                    option.defaultValue,
                    option.maxValue);
        }

        // Stores the new value, then asks the base class to re-run the edit so the preview follows
        // the bar.
        setOptionValue(option, newValue);

        startEditing();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        int optionIndex = (int) seekBar.getTag();

        showOptionProgressValue(optionIndex);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int optionIndex = (int) seekBar.getTag();

        hideOptionProgressValue(optionIndex);
    }

    /**
     * Fades the value label in and the name out over the same spot; hideOptionProgressValue
     * reverses both.
     */
    private void showOptionProgressValue(int optionIndex) {
        View optionItemView = optionItemViews[optionIndex];

        View valueText = optionItemView.findViewById(R.id.value_text);

        valueText.animate().alpha(1).start();

        View nameText = optionItemView.findViewById(R.id.name_text);

        nameText.animate().alpha(0).start();
    }

    private void hideOptionProgressValue(int optionIndex) {
        View optionItemView = optionItemViews[optionIndex];

        View valueText = optionItemView.findViewById(R.id.value_text);

        valueText.animate().alpha(0).start();

        View nameText = optionItemView.findViewById(R.id.name_text);

        nameText.animate().alpha(1).start();
    }

    private void setVisibleOptionProgressText(int optionIndex, int progress) {
        TextView valueText = optionItemViews[optionIndex].findViewById(R.id.value_text);

        valueText.setText("" + progress);
    }

    /**
     * These accessors index by ordinal, the same layout that setupDefaultValues and editImage
     * assume.
     */
    private void setOptionValue(Option option, float value) {
        optionValues[option.ordinal()] = value;
    }

    private float getOptionValue(Option option) {
        return optionValues[option.ordinal()];
    }

    @Override
    protected Bitmap edit(Bitmap sourceBitmap) {
        return editImage(
                sourceBitmap,
                parentActivity,
                optionValues);
    }
}

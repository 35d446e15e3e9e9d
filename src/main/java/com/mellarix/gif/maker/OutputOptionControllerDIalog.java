/*
 * Shows a dialog with one seek bar per output option (resolution, frame rate and quality) and
 * passes the chosen values to the listener on render. Bars are built from the Option enum in
 * ordinal order. Each bar's index is kept in optionItemViews and in the bar's tag, so the helpers
 * and the change listener can find the matching option. setProgress turns a value into a bar
 * position and getCurrentValue turns it back, both through mapValueToNewRange, with every bar
 * starting at 0. Reset moves each bar back to its default, and labels follow through
 * onProgressChanged.
 */
package com.mellarix.gif.maker;

import static com.mellarix.gif.maker.Helper.Helper.mapValueToNewRange;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

public class OutputOptionControllerDIalog extends Dialog implements SeekBar.OnSeekBarChangeListener {
    /**
     * Indexed by Option ordinal and filled in onCreate, so the helpers below work only after
     * onCreate has run.
     */
    private View[] optionItemViews = new View[Option.values().length];
    private ClickListener clickListener;

    public OutputOptionControllerDIalog(@NonNull Context context) {
        super(context);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.output_option_controller_dialog_layout);
        Objects.requireNonNull(getWindow()).getAttributes().windowAnimations = R.style.custom_dialog_animation_style;

        LinearLayout optionControllersHolder = findViewById(R.id.option_controllers_holder);

        for(int optionIndex = 0 ; optionIndex<Option.values().length ; optionIndex++){
            Option option = Option.values()[optionIndex];

            View optionView = getLayoutInflater().inflate(R.layout.output_option_controller_item, optionControllersHolder, false);
            // Stored before setProgress runs, because setProgress looks the view up in this array.
            optionItemViews[optionIndex] = optionView;
            optionControllersHolder.addView(optionView);

            SeekBar seekBar = optionView.findViewById(R.id.seek_bar);
            // One step per unit, so a value set on the bar reads back unchanged.
            seekBar.setMax((int) (option.maxValue - option.minValue));
            // Bar maxima come out as 540 for resolution (640 - 100), 45 for frame rate (60 - 15)
            // and 90 for quality (100 - 10).
            setProgress(optionIndex, option.defaultValue);
            // Called explicitly because the change listener is not attached yet, so the
            // setProgress call above triggers no label update.
            setProgressText(optionIndex);

            seekBar.setOnSeekBarChangeListener(this);
            // onProgressChanged reads this tag back to choose which option's label to refresh.
            seekBar.setTag(optionIndex);
        }

        // Labels refresh through onProgressChanged whenever a bar's position changes.
        findViewById(R.id.reset_button).setOnClickListener(v -> {
            for(int optionIndex = 0 ; optionIndex<Option.values().length ; optionIndex++) {
                setProgress(optionIndex, Option.values()[optionIndex].defaultValue);
            }
        });

        findViewById(R.id.render_button).setOnClickListener(v -> {
            if(clickListener != null){
                // Indices follow enum order: 0 is resolution, 1 is frame rate and 2 is quality.
                int resolution = getCurrentValue(0);
                float fps = getCurrentValue(1);

                Option qualityOption = Option.QUALITY;
                // The target range runs from 20 down to 1, so its ends are swapped. The quality
                // minimum of 10 is paired with 20 and the maximum of 100 with 1.
                float qualityRangeFrom = 20;
                float qualityRangeTo = 1;
                int quality = (int)
                        mapValueToNewRange(getCurrentValue(2),
                                qualityOption.minValue,
                                qualityOption.maxValue,
                                qualityRangeFrom,
                                qualityRangeTo);

                clickListener.onRenderClicked(resolution, fps, quality);
            }
        });
    }

    private void setProgress(int controllerIndex, float value){
        View controllerView = optionItemViews[controllerIndex];
        SeekBar seekBar = controllerView.findViewById(R.id.seek_bar);

        Option option = Option.values()[controllerIndex];

        // Rounded because the bar holds only whole steps.
        int progress = Math.round(mapValueToNewRange(value,
                option.minValue, option.maxValue,
                0, seekBar.getMax()));
        seekBar.setProgress(progress);
    }

    private void setProgressText(int controllerIndex){
        View controllerView = optionItemViews[controllerIndex];
        TextView textView = controllerView.findViewById(R.id.text_view);

        Option option = Option.values()[controllerIndex];
        textView.setText(option.getText(getCurrentValue(controllerIndex)));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int index = (int) seekBar.getTag();
        setProgressText(index);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private int getCurrentValue(int index){
        View controllerView = optionItemViews[index];
        SeekBar seekBar = controllerView.findViewById(R.id.seek_bar);

        Option option = Option.values()[index];
        // Rounded to an int, so frame rate reaches the listener as a whole number even though it
        // is passed as a float.
        return Math.round(mapValueToNewRange(seekBar.getProgress(),
                0, seekBar.getMax(),
                option.minValue, option.maxValue));
    }

    private enum Option {
        RESOLUTION ("Resolution", 100, 320, 640),
        FPS("Frame rate", 15, 30, 60),
        QUALITY("Quality", 10, 55, 100);

        final String name;
        final float minValue, maxValue, defaultValue;
        /**
         * Argument order is name, min, default, max, so RESOLUTION has minimum 100, default 320
         * and maximum 640.
         */
        Option(String name, float minValue, float defaultValue, float maxValue) {
            this.name = name;
            this.minValue = minValue;
            this.defaultValue = defaultValue;
            this.maxValue = maxValue;
        }

        String getText(int value){
            if(this == RESOLUTION) {
                // Resolution is shown as a square: 320 gives "Resolution: 320 X 320".
                return name + ": " + value + " X " + value;
            } else {
                return name + ": " + value;
            }
        }
    }

    public interface ClickListener{
        void onRenderClicked(int resolution, float fps, float quality);
    }
}

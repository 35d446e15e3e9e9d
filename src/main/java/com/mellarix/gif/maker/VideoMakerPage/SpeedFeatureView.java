/*
 * Presents a speed slider whose SeekBar runs from 0 to seekBarMax; each position is mapped into
 * the range lowestSpeed to highestSpeed with Helper.mapValueToNewRange. Every progress change
 * updates currentSpeed and a label that reads like "1.50x" and is moved to sit centred above the
 * thumb. The listener hears only when the user releases the thumb, and it gets the final speed.
 * The initial speed is turned into a progress value in a posted runnable after construction.
 */
package com.mellarix.gif.maker.VideoMakerPage;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mellarix.gif.maker.Helper.Helper;
import com.mellarix.gif.maker.R;

public class SpeedFeatureView extends BaseFeatureView {

    private Listener listener;

    private View speedFeatureView;

    private SeekBar speedControllerSeekBar;

    private TextView speedTimesValueText;


    private final float seekBarMin = 0.0f;
    private final float seekBarMax = 1000000.0f;
    private float currentSpeed;

    float lowestSpeed, highestSpeed;

    public SpeedFeatureView(RelativeLayout container, float initialSpeed, float lowestSpeed, float highestSpeed) {
        this.currentSpeed = initialSpeed;
        this.lowestSpeed = lowestSpeed;
        this.highestSpeed = highestSpeed;
        speedFeatureView = LayoutInflater.from(container.getContext()).inflate(R.layout.speed_feature_view, container, false);
        container.addView(speedFeatureView);

        speedTimesValueText = speedFeatureView.findViewById(R.id.speed_times_value_text);

        speedControllerSeekBar = speedFeatureView.findViewById(R.id.speed_controller_seek_bar);
        // The bar covers 0 to 1,000,000, and every position is converted back to a speed in
        // performProgressChange.
        speedControllerSeekBar.setMax((int) seekBarMax);

        speedControllerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                performProgressChange(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reports only on release, not on every step of a drag.
                if (listener != null)
                    listener.onSpeedChanged(getCurrentSpeedTimes());
            }
        });


        speedControllerSeekBar.post(new Runnable() {
            @Override
            public void run() {
                // Maps the starting speed onto the bar. setProgress does not report a value equal
                // to the current progress, so performProgressChange is called directly to make
                // sure the label is filled in, even at progress 0.
                int initialProgress = Math.round(Helper.mapValueToNewRange(currentSpeed, lowestSpeed, highestSpeed, seekBarMin, seekBarMax));
                speedControllerSeekBar.setProgress(initialProgress);
                performProgressChange(initialProgress);
            }
        });

    }


    @Override
    public View getView() {
        return speedFeatureView;
    }

    private void performProgressChange(final int progress) {

        // Overwrites currentSpeed with the value mapped from the bar, so the speed returned later
        // comes from the thumb position rather than the exact initialSpeed.
        currentSpeed = Helper.mapValueToNewRange(progress, seekBarMin, seekBarMax, lowestSpeed, highestSpeed);

        speedTimesValueText.setText(String.format("%.02f", currentSpeed) + "x");
        speedTimesValueText.post(new Runnable() {
            @Override
            public void run() {

                // Thumb x within the track. For example, with a 500px track and progress = 500,000 of
                // 1,000,000, this gives 250px.
                float textViewXForCurrentSeekBarProgress = ((float) (speedControllerSeekBar.getWidth() - speedControllerSeekBar.getPaddingLeft() - speedControllerSeekBar.getPaddingRight()) / (float) speedControllerSeekBar.getMax()) * progress;

                int[] positions = new int[2];
                speedControllerSeekBar.getLocationOnScreen(positions);
                // Converts the thumb offset to a screen x.
                textViewXForCurrentSeekBarProgress += positions[0];

                textViewXForCurrentSeekBarProgress += speedControllerSeekBar.getPaddingLeft();

                int[] featureViewPositions = new int[2];
                speedFeatureView.getLocationOnScreen(featureViewPositions);

                textViewXForCurrentSeekBarProgress -= speedTimesValueText.getWidth() / 2f;


                // Turns the screen x into an x relative to speedFeatureView, which setX then uses.
                // For example: the bar is at screen x 40, the view at 0, paddingLeft is 16, the
                // track offset is 250 and the text is 60 wide. That gives 250 + 40 + 16 − 30 =
                // 276.
                float textViewFinalLocationX = textViewXForCurrentSeekBarProgress - featureViewPositions[0];


                speedTimesValueText.setX(textViewFinalLocationX);

            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Returns initialSpeed until the posted initial progress has run.
     */
    public float getCurrentSpeedTimes() {
        return currentSpeed;
    }

    public interface Listener {
        void onSpeedChanged(float speedTimes);

    }
}

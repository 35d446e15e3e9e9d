/*
 * Inflates a two-state on/off switch into the parent and keeps its labels and sliding knob in step
 * with motionOn. A click on the controller, or a direct call to changeMotion, flips the flag,
 * recolors the labels, animates the knob and then notifies the listener.
 */
package com.mellarix.gif.maker.VideoMakerPage;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellarix.gif.maker.R;

public class MotionFeatureView extends BaseFeatureView {
    private View motionFeatureView;
    private boolean motionOn;
    private Listener listener;

    private ObjectAnimator moveX;

    public MotionFeatureView(RelativeLayout parent, boolean motionOn, Listener listener) {
        this.motionOn = motionOn;
        this.listener = listener;

        Context context = parent.getContext();

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        motionFeatureView = layoutInflater.inflate(R.layout.motion_feature_view, parent, false);
        parent.addView(motionFeatureView);

        motionFeatureView.findViewById(R.id.motion_on_off_controller).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMotion();
            }
        });
        setupText();

        // Setup buttons position without animation.
        View movingButton = motionFeatureView.findViewById(R.id.motion_moving_view);
        // The knob's resting X is 0 when on and its layout width when off. That width must
        // therefore be a fixed pixel size, not a match or wrap constant.
        if (motionOn) {
            movingButton.setX(0);
        } else {
            movingButton.setX(movingButton.getLayoutParams().width);
        }
    }

    @Override
    public View getView() {
        return motionFeatureView;
    }

    public void changeMotion() {
        motionOn = !motionOn;

        setupText();
        runAnimation();

        // The listener receives the new value only after the labels and animation are updated.
        if (listener != null) {
            listener.onMotionChanged(motionOn);
        }
    }

    private void setupText() {
        if (motionFeatureView == null) return;

        TextView textMotionOn = motionFeatureView.findViewById(R.id.motion_on_text);
        TextView textMotionOff = motionFeatureView.findViewById(R.id.motion_off_text);

        Context context = textMotionOff.getContext();
        int primary = context.getResources().getColor(R.color.text_color_primary);
        int disabled = context.getResources().getColor(R.color.text_color_disabled);

        // The label for the active state uses the primary color and the other label the disabled
        // color.
        if (motionOn) {
            textMotionOn.setTextColor(primary);
            textMotionOff.setTextColor(disabled);
        } else {
            textMotionOn.setTextColor(disabled);
            textMotionOff.setTextColor(primary);
        }

    }

    private void runAnimation() {
        // Cancelling first lets a quick second toggle start from the knob's current position
        // instead of competing with the running animator.
        stopAnimations();

        if (motionFeatureView == null) return;

        View movingButton = motionFeatureView.findViewById(R.id.motion_moving_view);
        // Animates from where the knob is now to the same end points the constructor uses, over
        // 200 ms with deceleration.
        moveX = ObjectAnimator.ofFloat(movingButton, "translationX", movingButton.getX(),
                motionOn ? 0 : movingButton.getLayoutParams().width);
        moveX.setInterpolator(new DecelerateInterpolator());
        moveX.setDuration(200);
        moveX.start();
    }

    private void stopAnimations() {
        if (moveX != null) {
            moveX.cancel();
            moveX = null;
        }
    }

    public interface Listener {
        public void onMotionChanged(boolean motionOn);
    }
}

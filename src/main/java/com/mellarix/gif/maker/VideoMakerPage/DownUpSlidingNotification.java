/*
 * Builds one TextView banner, adds it hidden to the given root and reuses it for every message.
 * perform sets the text, then chains two runs of the view's ViewPropertyAnimator, the slide-up
 * started from the slide-down's end action, so the banner ends invisible again.
 */
package com.mellarix.gif.maker.VideoMakerPage;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellarix.gif.maker.R;

/**
 * A banner at the top of the page that slides down with a message, stays for a moment and slides
 * back up.
 */
public class DownUpSlidingNotification {
    /**
     * Milliseconds for each slide; with SHOW_DURATION a message lasts about 250 + 1200 + 250 =
     * 1700 ms once laid out.
     */
    private final long SLIDE_DURATION = 250;
    /**
     * Used as the start delay of the slide-up, so it is the pause between the two slides.
     */
    private final long SHOW_DURATION = 1200;

    private TextView notificationView;

    public DownUpSlidingNotification(ViewGroup root) {
        Context context = root.getContext();

        notificationView = new TextView(context);
        notificationView.setGravity(Gravity.CENTER);
        notificationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        notificationView.setTextColor(context.getResources().getColor(R.color.sliding_notification_text));
        notificationView.setBackgroundColor(context.getResources().getColor(R.color.sliding_notification_background));
        int padding = context.getResources().getDimensionPixelSize(R.dimen.sliding_notification_padding);
        notificationView.setPadding(padding, padding, padding, padding);
        // INVISIBLE rather than GONE, so the banner is still measured and laid out but draws
        // nothing until the first message.
        notificationView.setVisibility(View.INVISIBLE);

        root.addView(notificationView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * A call while a message shows replaces it and starts over.
     */
    public void perform(String message) {
        // Stops a running slide; an end action runs only when its animation ends normally, so the
        // old chain does not go on.
        notificationView.animate().cancel();
        notificationView.setText(message);
        // Draws the banner over views added to the root after it.
        notificationView.bringToFront();

        // Posted so the banner has its height for the new text before it slides.
        notificationView.post(new Runnable() {
            @Override
            public void run() {
                // Minus its own height puts it just above its laid-out top; the slide-up reuses
                // this value.
                final float hiddenY = -notificationView.getHeight();
                notificationView.setTranslationY(hiddenY);
                notificationView.setVisibility(View.VISIBLE);
                // The start delay is reset because the animator is shared with the slide-up, which
                // left it at SHOW_DURATION; without this a new message would wait 1200 ms before
                // appearing.
                notificationView.animate().translationY(0).setStartDelay(0).setDuration(SLIDE_DURATION).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        notificationView.animate().translationY(hiddenY).setStartDelay(SHOW_DURATION).setDuration(SLIDE_DURATION).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                notificationView.setVisibility(View.INVISIBLE);
                            }
                        }).start();
                    }
                }).start();
            }
        });
    }
}

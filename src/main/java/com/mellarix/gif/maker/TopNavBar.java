package com.mellarix.gif.maker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The views of the shared top bar (layout top_nav_bar): a back button on the left, a title in
 * the middle and a next button on the right.
 */
public class TopNavBar {
    private final ViewGroup topBar;
    private final ImageView backButtonIcon;

    public final View backButton;
    public final TextView backButtonText;
    public final TextView titleText;
    public final FrameLayout nextButton;
    public final TextView nextButtonText;

    public TopNavBar(ViewGroup topBar) {
        this.topBar = topBar;
        backButton = topBar.findViewById(R.id.top_nav_bar_back_button);
        backButtonIcon = topBar.findViewById(R.id.top_nav_bar_back_icon);
        backButtonText = topBar.findViewById(R.id.top_nav_bar_back_text);
        titleText = topBar.findViewById(R.id.top_nav_bar_title);
        nextButton = topBar.findViewById(R.id.top_nav_bar_next_button);
        nextButtonText = topBar.findViewById(R.id.top_nav_bar_next_text);
    }

    public void setBackgroundColor(int color) {
        topBar.setBackgroundColor(color);
    }

    /**
     * Shows backButtonText in place of the back arrow.
     */
    public void useTextAsBackButton() {
        backButtonIcon.setVisibility(View.GONE);
        backButtonText.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the next button as plain text, like a text back button, instead of a filled button.
     */
    public void useTextAsNextButton() {
        nextButton.setBackground(null);
        nextButtonText.setTextColor(ContextCompat.getColor(topBar.getContext(), R.color.top_nav_bar_text));
    }
}

/*
 * Builds one inflated item per feature inside the scroll view's first child and tracks two
 * positions: the item highlighted while it sits under the view center, and the committed selection
 * reported to the SelectionListener. Scroll callbacks find the centered item from on-screen
 * coordinates. Moving scrolls only recolor labels, while an idle state or a click goes through
 * select, which scrolls the item to the center and fires the listener when the item changes. Setup
 * waits for two posted passes, so measured widths and the new padding exist before the first
 * selection is made.
 */
package com.mellarix.gif.maker.VideoMakerPage;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellarix.gif.maker.CustomView.ResponsiveHorizontalScrollView;
import com.mellarix.gif.maker.Feature.Feature;
import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.ThisApplication;
import com.mellarix.gif.maker.Utils.PressedStateOnTouchListener;

import java.util.List;

/**
 * Horizontal strip of feature names. The item under the scroll view's center gets the highlight
 * color. Selection moves on a click or when scrolling reaches the idle state.
 */
public class FeatureScroller implements View.OnClickListener, ResponsiveHorizontalScrollView.ScrollListener {
    /**
     * Returned by getMiddleItemPosition when no item spans the center. It is also the start value
     * of both position fields, so the first select reports -1 as the former position.
     */
    public static final int INVALID_POSITION = -1;
    private ResponsiveHorizontalScrollView scrollView;
    private LinearLayout scrollerChild;
    private List<Feature> activeFeatures;
    private SelectionListener selectionListener;
    /**
     * Stays 0 when the given feature is not in the list. Matching is by reference, and if the
     * feature appears more than once the last matching index wins.
     */
    private int firstSelection = 0;
    /**
     * Committed item, last reported to the listener.
     */
    private int selectedPosition = INVALID_POSITION;
    /**
     * Item whose label currently has the highlight color. It can differ from selectedPosition
     * while a scroll is still moving.
     */
    private int scrollSelection = INVALID_POSITION;

    int selectionTextColor;
    int unSelectionTextColor;

    public FeatureScroller(ResponsiveHorizontalScrollView scrollView, List<Feature> activeFeatures, Feature firstSelectedFeature, SelectionListener selectionListener) {
        this.scrollView = scrollView;
        this.selectionListener = selectionListener;
        scrollView.setScrollListener(this);
        // Items are added to this LinearLayout in list order, so a child's index equals its
        // feature's index in activeFeatures.
        scrollerChild = (LinearLayout) scrollView.getChildAt(0);

        selectionTextColor = scrollView.getContext().getResources().getColor(R.color.text_color_primary);
        unSelectionTextColor = scrollView.getContext().getResources().getColor(R.color.text_color_light);

        this.activeFeatures = activeFeatures;

        for (int i = 0; i < activeFeatures.size(); i++) {
            if (firstSelectedFeature == activeFeatures.get(i)) {
                firstSelection = i;
            }
        }

        for (int i = 0; i < activeFeatures.size(); i++) {
            View view = LayoutInflater.from(scrollView.getContext()).inflate(R.layout.feature_scroller_item, scrollerChild, false);
            scrollerChild.addView(view);

            TextView textView = view.findViewById(R.id.name_text);
            textView.setText(activeFeatures.get(i).getFeatureName().toUpperCase());
            textView.setTextColor(unSelectionTextColor);
            view.setOnTouchListener(new PressedStateOnTouchListener());
            view.setOnClickListener(this);

            makeNewIndicatorVisibleOrInvisible(i);
        }

        // Hidden until the padding and first scroll are applied, so the strip is not seen jumping
        // into place.
        scrollView.setVisibility(View.INVISIBLE);
        // Posted so the children are measured before their widths are used for padding.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                int paddingLeft = 0;
                int paddingRight = 0;
                for (int i = 0; i < scrollerChild.getChildCount(); i++) {
                    if (i == 0) {
                        View child = scrollerChild.getChildAt(i);
                        // Half the scroll width minus half the item width lets the edge item's
                        // center reach the view center. For example, width 400 and a 120-wide
                        // first item give 140.
                        paddingLeft = Math.round(scrollView.getWidth() / 2.0f - child.getWidth() / 2.0f);
                    }
                    if (i == scrollerChild.getChildCount() - 1) {
                        View child = scrollerChild.getChildAt(i);
                        paddingRight = Math.round(scrollView.getWidth() / 2.0f - child.getWidth() / 2.0f);
                    }
                }
                scrollerChild.setPadding(paddingLeft, 0, paddingRight, 0);

                // Posted again so the scroll view is laid out with the new padding before select
                // reads screen positions.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Colors the first item directly, because select only scrolls and reports,
                        // and the highlight otherwise comes from onScrollChanged.
                        performScrollSelection(firstSelection);
                        select(firstSelection);
                        scrollView.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    private void makeNewIndicatorVisibleOrInvisible(int position) {
        // INVALID_POSITION is a no-op, so notifyItemChanged does nothing before the first
        // selection.
        if (position == INVALID_POSITION) return;

        View newIndicator = scrollerChild.getChildAt(position).findViewById(R.id.new_indicator);
        // Visibility follows the application's answer for this feature. INVISIBLE keeps the
        // indicator's space, so item widths do not change.
        boolean hasNewSubItem = ((ThisApplication) newIndicator.getContext().getApplicationContext()).hasAnyNewFeatureSubItem(activeFeatures.get(position));
        if (hasNewSubItem) {
            newIndicator.setVisibility(View.VISIBLE);
        } else {
            newIndicator.setVisibility(View.INVISIBLE);
        }
    }

    public void notifyItemChanged() {
        // Only the committed item's indicator is refreshed.
        makeNewIndicatorVisibleOrInvisible(selectedPosition);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is an item root added to scrollerChild, so indexOfChild gives its
        // feature index.
        select(scrollerChild.indexOfChild(view));
    }

    @Override
    public void onScrollStateChanged(ResponsiveHorizontalScrollView view, int scrollState) {
        // Only the idle state commits a selection. Moving scrolls only change the highlight.
        if (scrollState == ResponsiveHorizontalScrollView.SCROLL_STATE_IDLE) {
            int finalSelection = getMiddleItemPosition();
            select(finalSelection);
        }
    }

    @Override
    public void onScrollChanged(ResponsiveHorizontalScrollView responsiveHorizontalScrollView, int x, int oldX) {
        int middleItemPosition = getMiddleItemPosition();
        performScrollSelection(middleItemPosition);
    }

    private int getMiddleItemPosition() {
        int[] scrollViewPositions = new int[2];
        scrollView.getLocationOnScreen(scrollViewPositions);
        int middleScrollViewPositionX = scrollViewPositions[0] + scrollView.getWidth() / 2;

        for (int i = 0; i < scrollerChild.getChildCount(); i++) {
            View child = scrollerChild.getChildAt(i);
            int[] childPositions = new int[2];
            child.getLocationOnScreen(childPositions);
            // Both edges are inclusive, so a center exactly on a shared edge picks the left item.
            // A center in padding or in a margin yields INVALID_POSITION.
            if (middleScrollViewPositionX >= childPositions[0] && middleScrollViewPositionX <= childPositions[0] + child.getWidth()) {
                return i;
            }
        }

        return INVALID_POSITION;
    }

    private void performScrollSelection(int position) {
        // Skipping an unchanged position avoids recoloring on every scrolled pixel.
        if (position == scrollSelection) {
            return;
        }

        if (scrollerChild.getChildCount() > 0) {
            if (scrollSelection >= 0 && scrollSelection < scrollerChild.getChildCount()) {
                TextView pastCenterTitle = scrollerChild.getChildAt(scrollSelection).findViewById(R.id.name_text);
                pastCenterTitle.setTextColor(unSelectionTextColor);
            }

            // An out-of-range position, such as INVALID_POSITION, clears the old highlight without
            // recording a new one.
            if (position >= 0 && position < scrollerChild.getChildCount()) {
                TextView newCenterTitle = scrollerChild.getChildAt(position).findViewById(R.id.name_text);
                newCenterTitle.setTextColor(selectionTextColor);

                scrollSelection = position;
            }
        }
    }

    private void select(int position) {
        if (scrollerChild.getChildCount() > 0 && position >= 0 && position < scrollerChild.getChildCount()) {
            View targetChild = scrollerChild.getChildAt(position);

            int[] scrollViewPositions = new int[2];
            int[] childPositions = new int[2];

            scrollView.getLocationOnScreen(scrollViewPositions);
            targetChild.getLocationOnScreen(childPositions);

            // Offset from the view center to the item center. For example, a view at x 0 with
            // width 400 (center 200) and an item at x 500 with width 100 (center 550) give a
            // scroll of 350; the offset is negative when the item lies left of center.
            int xPositionOfChildToCome = Math.round((targetChild.getWidth() / 2.0f + childPositions[0]) - (scrollViewPositions[0] + scrollView.getWidth() / 2.0f));
            scrollView.smoothScrollBy(xPositionOfChildToCome, 0);

            // The listener fires before selectedPosition is updated, so it receives the former
            // value. A click followed by the idle state on the same item reports only once.
            if (position != selectedPosition) {
                if (selectionListener != null) {
                    selectionListener.onFeatureSelected(selectedPosition, position, activeFeatures.get(position));
                }
                selectedPosition = position;
            }
        }
    }

    public interface SelectionListener {
        public void onFeatureSelected(int formerPosition, int newPosition, Feature newFeature);
    }

}

/*
 * Shows photo thumbnails as a horizontally scrolling, drag-reorderable row with a clip icon on
 * each boundary between neighbors, and keeps one current item snapped to the center. Each item
 * occupies totalItemWidth, so the current index converts directly to a scroll offset. When
 * scrolling goes idle or a drag finishes, setCurrentItemIndex reads the index back from screen
 * positions and select snaps to it and reports it. During a drag, the ReorderLinearLayout
 * callbacks move a bitmap copy of the item inside activityRoot while the indicator and clips fade
 * out.
 */
package com.mellarix.gif.maker.VideoMakerPage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.mellarix.gif.maker.CustomView.ReorderLinearLayout;
import com.mellarix.gif.maker.CustomView.ResponsiveHorizontalScrollView;
import com.mellarix.gif.maker.Helper.Helper;
import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.Utils.Utility;

public class PhotoFeatureView extends BaseFeatureView implements ReorderLinearLayout.DragStateListener, ReorderLinearLayout.MoveListener {
    private String TAG = getClass().getName();

    private View photoFeatureView;
    private ReorderLinearLayout itemHolder;
    private FrameLayout itemClipHolder;
    private ViewGroup itemHolderParent;
    private ResponsiveHorizontalScrollView itemScrollView;
    private ImageView tempImageViewForDrag;
    private View currentImageIndicator;

    /**
     * Horizontal slot of one item including both margins. Item k is centered when scrollX equals k
     * times this value.
     */
    private int totalItemWidth;

    private ViewGroup activityRoot;
    private Listener listener;

       /**
        * Kept so that a new scroll can cancel the one still running.
        */
       private ValueAnimator scrollAnimator;

    /**
     * Index of the item snapped to the center. It starts at initialPosition and is not
     * range-checked.
     */
    private int currentItemIndex;

    public PhotoFeatureView(RelativeLayout parent, ViewGroup activityRoot, Bitmap[] images, int initialPosition, Listener listener) {
        this.activityRoot = activityRoot;
        this.listener = listener;
        currentItemIndex = initialPosition;

        Context context = parent.getContext();

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        photoFeatureView = layoutInflater.inflate(R.layout.photo_feature_view, parent, false);
        parent.addView(photoFeatureView);

        itemHolder = photoFeatureView.findViewById(R.id.item_holder);
        itemClipHolder = photoFeatureView.findViewById(R.id.item_clip_holder);
        itemHolderParent = photoFeatureView.findViewById(R.id.item_holder_parent);
        itemScrollView = photoFeatureView.findViewById(R.id.item_scroll_view);
        currentImageIndicator = photoFeatureView.findViewById(R.id.current_image_indicator);

        itemHolder.setDragStateListener(this);
        itemHolder.setMoveListener(this);
        // The holder does not draw the dragged item here; onDragBegin and listenDragRectOnScreen
        // draw a copy in activityRoot instead.
        itemHolder.setDragItemDrawingEnabled(false);
        itemHolder.setParentScrollableView(itemScrollView);

        tempImageViewForDrag = new ImageView(context);

        int itemSize = (int) context.getResources().getDimension(R.dimen.photo_feature_item_size);
        int leftRightMargin = (int) context.getResources().getDimension(R.dimen.photo_feature_item_left_right_margin);
        // For example, an 80 px item with 8 px margins gives 96.
        totalItemWidth = itemSize + 2 * leftRightMargin;

        // Padding of half the screen minus half a slot lets the first and last items reach the
        // center. For example, a 1080 px screen and a 96 px slot give 492 on each side. The math
        // uses the screen width, not the scroll view's width.
        int horizontalPadding = (int) (Utility.getScreenSize(context).x / 2.0 - totalItemWidth / 2.0f);
        itemHolderParent.setPadding(horizontalPadding, 0, horizontalPadding, 0);

        int clipWidth = (int) context.getResources().getDimension(R.dimen.clip_width);
        int clipHeight = (int) context.getResources().getDimension(R.dimen.clip_height);

        for (int i = 0; i < images.length; i++) {
            View itemView = layoutInflater.inflate(R.layout.photo_feature_item, itemHolder, false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemSize, itemSize);
            layoutParams.leftMargin = leftRightMargin;
            layoutParams.rightMargin = leftRightMargin;

            // Items are added in array order, so child index equals image index until a drag
            // reorders them.
            itemHolder.addView(itemView, layoutParams);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PhotoFeatureView.this.listener != null) {
                        // The index is looked up at click time, so it reflects the item's position
                        // after any reorder.
                        PhotoFeatureView.this.listener.onPhotoItemClicked(itemHolder.indexOfChild(v));
                    }
                }
            });

            View.OnTouchListener onTouchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (PhotoFeatureView.this.listener != null) {
                        PhotoFeatureView.this.listener.onPhotoTouched();
                    }
                    // Returning false lets click, drag and scroll handling still receive the
                    // event.
                    return false;
                }
            };

            itemView.setOnTouchListener(onTouchListener);
            itemScrollView.setOnTouchListener(onTouchListener);

            // Clip holder must stick to item holder
            if (i < images.length - 1) {
                ImageView clipView = new ImageView(context);
                clipView.setImageResource(R.drawable.photo_feature_clip_icon);
                FrameLayout.LayoutParams clipLayoutParams = new FrameLayout.LayoutParams(clipWidth, clipHeight);
                // Centers the clip on the boundary after item i. For example, a 96 px slot and a
                // 20 px clip place clip 0 at 86. A row of n images gets n-1 clips.
                clipLayoutParams.leftMargin = (int) ((i + 1) * totalItemWidth - clipWidth / 2.0f);
                itemClipHolder.addView(clipView, clipLayoutParams);
            }

            setImage(images[i], i);
        }

        itemScrollView.setScrollListener(new ResponsiveHorizontalScrollView.ScrollListener() {
            @Override
            public void onScrollStateChanged(ResponsiveHorizontalScrollView responsiveHorizontalScrollView, int scrollState) {
                // Only the idle state re-reads the centered item and snaps to it. Moving scrolls
                // are ignored.
                if (scrollState == ResponsiveHorizontalScrollView.SCROLL_STATE_IDLE) {
                    setCurrentItemIndex();
                    select();
                }
            }

            @Override
            public void onScrollChanged(ResponsiveHorizontalScrollView responsiveHorizontalScrollView, int x, int oldX) {

            }
        });

        itemScrollView.setVisibility(View.INVISIBLE);
        // Posted so the scroll view is laid out before it jumps to initialPosition without
        // animation; it stays hidden until then.
        itemScrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollToCurrentItem(false);
                itemScrollView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void setImage(Bitmap image, int position) {
        ImageView imageView = itemHolder.getChildAt(position).findViewById(R.id.image);
        imageView.setImageBitmap(image);
    }

    private void scrollToCurrentItem(boolean animate) {
        // Cancelling keeps two animators from writing scrollX at the same time.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }

        final int startScrollX = itemScrollView.getScrollX();
        final int endScrollX = currentItemIndex * totalItemWidth;
        scrollAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // A zero duration still runs through the update listener, so non-animated moves share this
        // path.
        scrollAnimator.setDuration(animate ? 150 : 0);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentPercentage = (float) animation.getAnimatedValue();
                // The animated fraction from 0 to 1 is passed to Helper.getCurrentValue along with
                // the start and end offsets to get the scroll position.
                int scrollTo = (int)Helper.getCurrentValue(startScrollX, endScrollX, currentPercentage);
                itemScrollView.setScrollX(scrollTo);
            }
        });
        scrollAnimator.start();
    }

    public void scrollToItem(int position) {
        currentItemIndex = position;
        // Unlike select, this does not notify the listener.
        scrollToCurrentItem(true);
    }

    private void setCurrentItemIndex() {
        int[] scrollViewPositions = new int[2];
        itemScrollView.getLocationOnScreen(scrollViewPositions);
        int middleScrollViewPositionX = scrollViewPositions[0] + itemScrollView.getWidth() / 2;

        int newCurrentItemIndex = 0;
        for (int i = 0; i < itemHolder.getChildCount(); i++) {
            View child = itemHolder.getChildAt(i);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();

            int[] childPositions = new int[2];
            child.getLocationOnScreen(childPositions);
            // Stops at the first item whose slot, counting its left margin, begins at or right of
            // the center; the result is the last item before it. For example, a center at 540 with
            // slots starting at 400, 496 and 592 gives index 1. An empty row, or a center left of
            // every slot, gives 0, and a center past the end gives the last index.
            if (middleScrollViewPositionX <= childPositions[0] - lp.leftMargin) {
                break;
            }

            newCurrentItemIndex = i;
        }

        currentItemIndex = newCurrentItemIndex;
    }

    @Override
    public void onDragBegin(int index) {
        // Turned off so touches during the drag are not split across the root's child views;
        // onDragItemHide turns it back on.
        activityRoot.setMotionEventSplittingEnabled(false);
        // Added before its layout params are read below, since they exist only once the view has a
        // parent.
        activityRoot.addView(tempImageViewForDrag);

        // Requires each item root to be a CardView. Its snapshot is rounded with the card's own
        // corner radius so the copy matches the item.
        CardView itemCardView = (CardView) itemHolder.getChildAt(index);
        Resources resources = itemCardView.getContext().getResources();
        RoundedBitmapDrawable roundedBitmapDrawable =
                RoundedBitmapDrawableFactory.create(resources, Utility.getBitmapOfView(itemCardView));
        roundedBitmapDrawable.setCornerRadius(itemCardView.getRadius());
        tempImageViewForDrag.setImageDrawable(roundedBitmapDrawable);
        // Zero size until the first drag rectangle arrives, so the copy never shows at a stale
        // size.
        tempImageViewForDrag.getLayoutParams().width = 0;
        tempImageViewForDrag.getLayoutParams().height = 0;
        tempImageViewForDrag.requestLayout();

        currentImageIndicator.animate().alpha(0).setDuration(200).start();
        itemClipHolder.animate().alpha(0).setDuration(200).start();
    }

    @Override
    public void listenDragRectOnScreen(float left, float top, float right, float bottom) {
        int[] rootLocations = new int[2];
        activityRoot.getLocationOnScreen(rootLocations);

        // Converts screen coordinates to the root's own. For example, left 300 and top 900 with
        // the root at (0, 72) give (300, 828).
        float x = left - rootLocations[0];
        float y = top - rootLocations[1];
        int width = (int) (right - left);
        int height = (int) (bottom - top);

        tempImageViewForDrag.setX(x);
        tempImageViewForDrag.setY(y);
        // Relayout happens only when the size changes; position changes go through setX and setY
        // alone.
        if (tempImageViewForDrag.getLayoutParams().width != width || tempImageViewForDrag.getLayoutParams().height != height) {
            tempImageViewForDrag.getLayoutParams().width = width;
            tempImageViewForDrag.getLayoutParams().height = height;
            tempImageViewForDrag.requestLayout();
        }
    }

    @Override
    public void onDragEnd() {
        currentImageIndicator.animate().alpha(1).setDuration(200).start();
        itemClipHolder.animate().alpha(1).setDuration(200).start();
    }

    @Override
    public void onDragItemHide(int initialIndex) {
        activityRoot.removeView(tempImageViewForDrag);
        activityRoot.setMotionEventSplittingEnabled(true);

        if (listener != null) {
            // Posted so the reordered row is laid out before screen positions are read to find the
            // centered item.
            itemHolder.post(new Runnable() {
                @Override
                public void run() {
                    setCurrentItemIndex();
                    select();
                    activityRoot.setMotionEventSplittingEnabled(true);
                }
            });
        } else {
            activityRoot.setMotionEventSplittingEnabled(true);
        }
    }

    /**
     * Shared by the idle scroll and the end of a drag: snaps to currentItemIndex with animation,
     * then reports that index.
     */
    public void select() {
        scrollToCurrentItem(true);

        if (listener != null) {
            listener.onPhotoSelected(currentItemIndex);
        }
    }

    @Override
    public void onChildMoved(int formerIndex, int newIndex) {
        // Forwards the move's former and new indices to the listener.
        if (listener != null) {
            listener.onPhotoMoved(formerIndex, newIndex);
        }
    }

    @Override
    public View getView() {
        return photoFeatureView;
    }

    public interface Listener {
        public void onPhotoMoved(int formerIndex, int newIndex);

        public void onPhotoItemClicked(int index);

        public void onPhotoTouched();

        public void onPhotoSelected(int index);
    }
}

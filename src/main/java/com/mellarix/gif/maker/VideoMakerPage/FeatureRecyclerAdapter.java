/*
 * Adapts a FeatureData list into a horizontal RecyclerView of feature items. Each row shows a main
 * sub item, and when the item has more than one sub item, an expandable strip holds the rest and
 * opens or closes with a width animation. Selection is kept as an item and sub-item position pair:
 * makeSelection restores it and scrolls to it, while performSelection either toggles a strip or
 * moves the selection, marks the sub item seen and reports to the RecyclerItemActionListener. The
 * opened flag on each item's first FeatureSubItem is shared state, cleared in the constructor,
 * flipped by the toggle and matched by onBindViewHolder when it adds or removes strip views. For
 * the filter feature, each attached row runs a FilterTask that renders a preview from a shared
 * base bitmap in the background, and detaching cancels it through a position-indexed task list.
 */
package com.mellarix.gif.maker.VideoMakerPage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.mellarix.gif.maker.Feature.Feature;
import com.mellarix.gif.maker.Feature.FeatureData;
import com.mellarix.gif.maker.Feature.FeatureItem;
import com.mellarix.gif.maker.Feature.FeatureSubItem;
import com.mellarix.gif.maker.Helper.Helper;
import com.mellarix.gif.maker.PhotoFilter.PhotoFilter;
import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.RewardedFeatureIds;
import com.mellarix.gif.maker.ThisApplication;
import com.mellarix.gif.maker.Utils.BitmapOperation;
import com.mellarix.gif.maker.Utils.Utility;
import com.mellarix.gif.maker.new_contents.general.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter positions map one to one onto featureData.featureItems, and every sub-item lookup
 * indexes that list directly.
 */
public class FeatureRecyclerAdapter extends RecyclerView.Adapter<FeatureRecyclerAdapter.ViewHolder> {

    private Context context;
    public RecyclerView recyclerView;
    private Feature feature;
    private LayoutInflater inflater;

    /**
     * Duration in milliseconds of the strip width animation, also used for the fade of an
     * expandable item's main selection cover.
     */
    private final int OPEN_CLOSE_ANIMATION_DURATION = 250;
    /**
     * Alpha the selection cover fades to when shown; the selected icon goes to full alpha instead.
     */
    private final float SELECTED_COVER_MAX_ALPHA = 0.5f;
    private final int INVALID_POSITION = -1;

    /**
     * Current selection as an index into featureItems plus a sub-item index, where 0 is the main
     * sub item and 1 and up are strip entries.
     */
    private int selectedItemPosition = 0;
    private int selectedSubItemPosition = 0;

    private ValueAnimator openCloseAnimator;
    /**
     * Item whose strip is open, or INVALID_POSITION; opening another item later closes the one
     * recorded here.
     */
    private int openItemPosition = INVALID_POSITION;
    /**
     * Set when a toggle animation starts and cleared in its end listener, so performSelection can
     * finish a running toggle before starting new work.
     */
    private boolean openCloseAnimatorRunning = false;

    private LinearLayoutManager layoutManager;
    private FeatureData featureData;
    private RecyclerItemActionListener actionListener;

    /**
     * Background for the selected icon in filter mode on items other than position 0; while null
     * every filter item uses the blue tick.
     */
    private Integer selectedIconIdForFilter;
    /**
     * Sub items unlocked by reward; isLocked matches feature, item and sub-item ids against these
     * entries.
     */
    private List<RewardedFeatureIds> rewardedIds = new ArrayList<>();

    /**
     * Pixel size derived from 13 dp, used as the name text size and as the upper bound for its
     * auto-sizing.
     */
    private int itemNameTextSize;
    private int[] itemNameTextSizesArray;

    /**
     * Bitmap every FilterTask filters; FilterTask reads the field when it runs, so a replacement
     * affects tasks that run afterwards.
     */
    private Bitmap filterBaseImage;
    /**
     * One slot per item holding the running preview task or null; it stays null outside filter
     * mode, which turns off the preview work in attach and detach.
     */
    private List<FilterTask> filterTaskList;

    public void setRewardedIds(List<RewardedFeatureIds> rewardedIds)
    {
        this.rewardedIds = rewardedIds;
    }

    public List<RewardedFeatureIds> getRewardedIds()
    {
        return rewardedIds;
    }

    /**
     * Reads the layout manager and item animator from the RecyclerView and casts them, so a
     * LinearLayoutManager and a SimpleItemAnimator must already be set on it.
     */
    public FeatureRecyclerAdapter(RecyclerView recyclerView, Feature feature, final FeatureData featureData)
    {
        this.context = recyclerView.getContext();
        this.recyclerView = recyclerView;
        this.feature = feature;
        inflater = LayoutInflater.from(context);
        this.featureData = featureData;

        itemNameTextSize = Utility.convertDpToPixel(13, context);
        itemNameTextSizesArray = Helper.getFlexibleTextSizeArray(itemNameTextSize);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // With no item animator, notifyItemChanged rebinds rows in place, leaving the fades in
        // setSubItemView as the only selection animation.
        recyclerView.setItemAnimator(null);

        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        if(feature == Feature.FILTER)
        {
            filterBaseImage = new BitmapOperation(context).getBitmapFromResource(R.drawable.filter_common_icon);
            filterTaskList = new ArrayList<>();

            // Prefilled with nulls so set(position, task) in onViewAttachedToWindow has a slot for
            // each position.
            for(int i=0; i<featureData.featureItems.size(); i++)
                filterTaskList.add(null);
        }

        // All opened flags are reset, so each new adapter starts with every strip closed even when
        // FeatureData objects are reused; makeSelection may reopen one.
        for(int i=0; i<featureData.featureItems.size(); i++)
        {
            FeatureItem featureItem = featureData.featureItems.get(i);

            for(int j=0; j<featureItem.subItems.size(); j++)
                featureItem.subItems.get(j).opened = false;
        }
    }

    public void setFilterBaseImage(Bitmap filterBaseImage)
    {
        this.filterBaseImage = filterBaseImage;
    }

    public void setSelectedIconIdForFilter(Integer selectedIconIdForFilter)
    {
        this.selectedIconIdForFilter = selectedIconIdForFilter;
    }

    /**
     * Sets the selection without notifying the listener or rebinding rows. When a strip sub item
     * is chosen it marks that item open so the next bind builds the strip, then scrolls.
     */
    public void makeSelection(int selectedItemPosition, int selectedSubItemPosition)
    {
        this.selectedItemPosition = selectedItemPosition;
        this.selectedSubItemPosition = selectedSubItemPosition;

        if(this.selectedSubItemPosition > 0)
        {
            // The opened flag lives on sub item 0; openItemPosition is recorded so a later toggle
            // of another item closes this one.
            FeatureSubItem mainSubItem = getFeatureSubItem(selectedItemPosition, 0);
            mainSubItem.opened = true;

            openItemPosition = this.selectedItemPosition;
        }

        float mainItemWidth = context.getResources().getDimension(R.dimen.feature_recycler_sub_item_width);
        float mainItemLeftMargin = context.getResources().getDimension(R.dimen.feature_recycler_sub_item_left_margin);
        float expandableSubItemWidth = context.getResources().getDimension(R.dimen.feature_recycler_expandable_sub_item_width);

        // Worked example: with main width 60 px, margin 8 px and expandable width 50 px, sub item
        // 3 gives 60 + 8 + 2 * (8 + 50) = 184.
        int scroll = 0;

        // Offset so that the selected expandable sub item is brought into view
        if(this.selectedSubItemPosition != 0)
            scroll = (int)(mainItemWidth +  mainItemLeftMargin + (this.selectedSubItemPosition-1) * (mainItemLeftMargin + expandableSubItemWidth));

        // The negative offset puts the item's start 184 px before the list's start edge, so the
        // point 184 px into the item lines up with that edge.
        layoutManager.scrollToPositionWithOffset(this.selectedItemPosition, -scroll);
    }

    public void setActionListener(RecyclerItemActionListener actionListener)
    {
        this.actionListener = actionListener;
    }

    @Override
    public int getItemCount()
    {
        return featureData.featureItems.size();
    }

    @Override
    public FeatureRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = inflater.inflate(R.layout.feature_item_view, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Inflates one view per sub item from index 1 up and appends them in order, keeping each
     * holder.subItems index equal to its sub-item position. It uses the holder's adapter position,
     * so the holder must be bound.
     */
    private void addExpandableSubItems(ViewHolder holder)
    {
        FeatureItem featureItem = getFeatureItem(holder.getAdapterPosition());

        for(int i=1; i<featureItem.subItems.size(); i++)
        {
            View view = inflater.inflate(R.layout.feature_sub_item_view, holder.expandableSubItemsContainer, false);
            holder.expandableSubItemsContainer.addView(view);

            holder.subItems.add(new SubItem(view, i, holder));
        }
    }

    /**
     * Rebinds every SubItem in the row, main and strip, from the current selection and lock state.
     */
    private void setupSubItems(ViewHolder holder)
    {
        int itemPosition = holder.getAdapterPosition();
        for(int i=0; i<holder.subItems.size(); i++)
        {
            SubItem subItem = holder.subItems.get(i);
            setSubItemView(subItem, itemPosition);
        }
    }

    /**
     * The width goes back to WRAP_CONTENT because the toggle animation leaves a fixed pixel width
     * in the layout params. Only the main SubItem at index 0 is kept, which the ViewHolder
     * constructor always adds.
     */
    private void removeExpandableSubItems(ViewHolder holder)
    {
        holder.expandableSubItemsContainer.removeAllViews();

        holder.expandableSubItemsContainer.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
        holder.expandableSubItemsContainer.requestLayout();

        SubItem mainSubItem = holder.subItems.get(0);
        holder.subItems.clear();
        holder.subItems.add(mainSubItem);
    }

    /**
     * Strip views are built or removed only when the container's contents disagree with the opened
     * flag, so a row that already matches keeps its views across rebinds.
     */
    @Override
    public void onBindViewHolder(FeatureRecyclerAdapter.ViewHolder holder, int position)
    {
        FeatureSubItem mainSubItem = getFeatureSubItem(position, 0);

        if(hasExpandableSubItem(position) && mainSubItem.opened && holder.expandableSubItemsContainer.getChildCount() == 0)
            addExpandableSubItems(holder);

        else if(hasExpandableSubItem(position) && !mainSubItem.opened && holder.expandableSubItemsContainer.getChildCount() > 0)
            removeExpandableSubItems(holder);

        setupSubItems(holder);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder)
    {
        super.onViewAttachedToWindow(holder);

        // Position is negative when the holder has no valid adapter position; the list and data
        // lookups below would fail on it.
        int position = holder.getAdapterPosition();

        if(position < 0)
            return;

        // Filter mode only. A new task is made on every attach and replaces the slot's entry,
        // which detach had cleared.
        if(filterTaskList != null && filterTaskList.size() > position)
        {
            ImageView imageView = holder.subItems.get(0).mainImage;
            FeatureSubItem featureSubItem = getFeatureSubItem(position, 0);

            FilterTask task = new FilterTask(imageView, featureSubItem.itemId, featureSubItem.subItemId);

            // The premium purchase button gets no filtered preview, but its task is still stored so
            // that detach can cancel it.
            if(featureSubItem.itemId != FeatureData.premiumPurchaseButtonId)
                task.execute();

            filterTaskList.set(position, task);
        }
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder)
    {
        super.onViewDetachedFromWindow(holder);

        int position = holder.getAdapterPosition();

        if(position < 0)
            return;

        // cancel drops the task's ImageView, so a result that finishes after the row is reused
        // does not land on another item.
        if(filterTaskList != null && filterTaskList.size() > position && filterTaskList.get(position) != null)
        {
            filterTaskList.get(position).cancel();
            filterTaskList.set(position, null);
        }
    }

    @Override
    public void onViewRecycled(ViewHolder holder)
    {
        super.onViewRecycled(holder);

        // Clearing the strip lets the holder be rebound to an item with a different number of sub
        // items.
        removeExpandableSubItems(holder);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Binds one sub item's image, new and premium indicators, name, coming-soon text, selected
     * icon and selection fade.
     */
    private void setSubItemView(SubItem subItem, int itemPosition)
    {
        FeatureSubItem featureSubItem = getFeatureSubItem(itemPosition, subItem.subItemPosition);

        // An imageId of nullImageId leaves whatever image the view already holds.
        if(featureSubItem.imageId != FeatureData.nullImageId)
            subItem.mainImage.setImageResource(featureSubItem.imageId);

        boolean showNewIndicator = false;

        // The main sub item of an expandable item shows the new dot when any strip sub item is
        // new, since those may be hidden while closed.
        if(subItem.subItemPosition == 0 && hasExpandableSubItem(itemPosition))
            showNewIndicator = isAnyExpandableSubItemNew(itemPosition);
        else
            showNewIndicator = isNew(featureSubItem);

        if(showNewIndicator)
            subItem.newIndicator.setVisibility(View.VISIBLE);
        else
            subItem.newIndicator.setVisibility(View.GONE);

        if(isLocked(featureSubItem))
            subItem.premiumIndicator.setVisibility(View.VISIBLE);
        else
            subItem.premiumIndicator.setVisibility(View.GONE);

        if(subItem.nameText != null && featureSubItem.name != null)
            subItem.nameText.setText(featureSubItem.name);

        if(subItem.comingSoonText != null)
        {
            if(featureSubItem.itemId == FeatureData.comingSoonItemId)
            {
                subItem.comingSoonText.setVisibility(View.VISIBLE);
                subItem.comingSoonText.setText("More\n" + feature.getFeatureNamePlural() + "\nComing\nSoon !");
            }

            else
                subItem.comingSoonText.setVisibility(View.GONE);
        }

        // The random animation item gets a reload icon instead of a tick in every feature.
        if(featureSubItem.itemId == FeatureData.randomAnimationId)
            subItem.selectedIcon.setBackgroundResource(R.drawable.tik_icon_reload);

        else if(feature == Feature.FILTER && selectedIconIdForFilter != null)
        {
            // In filter mode with an icon set, item 0 keeps the blue tick while items 1 and up use
            // selectedIconIdForFilter.
            if(itemPosition == 0)
                subItem.selectedIcon.setBackgroundResource(R.drawable.tik_icon_blue);
            else
                subItem.selectedIcon.setBackgroundResource(selectedIconIdForFilter);
        }

        else
            subItem.selectedIcon.setBackgroundResource(R.drawable.tik_icon_blue);

        boolean show = false;
        long animationDuration = 0;

        // For an expandable item's main sub item, the cover shows only while the strip is closed
        // and one of its strip sub items is selected, marking which closed item holds the
        // selection. Selection never targets sub item 0 of an expandable item, so otherwise it
        // stays hidden.
        if(subItem.subItemPosition == 0 && hasExpandableSubItem(itemPosition))
        {
            animationDuration = OPEN_CLOSE_ANIMATION_DURATION;

            if(featureSubItem.opened)
                show = false;

            else if(isExpandableSubItemSelected(itemPosition))
                show = true;
        }

        else
        {
            show = isThisCurrentlySelected(itemPosition, subItem.subItemPosition);
            // Non-expandable items fade in, but hide instantly
            animationDuration = show ? 100 : 0;
        }

        // animate() starts from the current alpha, so rebinding with an unchanged state causes no
        // visible change.
        if(show)
        {
            subItem.selectedCover.animate().alpha(SELECTED_COVER_MAX_ALPHA).setDuration(animationDuration).start();
            subItem.selectedIcon.animate().alpha(1).setDuration(animationDuration).start();
        }

        else
        {
            subItem.selectedCover.animate().alpha(0).setDuration(animationDuration).start();
            subItem.selectedIcon.animate().alpha(0).setDuration(animationDuration).start();
        }
    }

    /**
     * A purchased app unlocks everything, and otherwise a reward must match all three ids. For
     * example, a locked sub item with feature 2, item 5 and sub item 1 is unlocked only by a
     * RewardedFeatureIds holding 2, 5 and 1.
     */
    public boolean isLocked(FeatureSubItem featureSubItem)
    {
        if(!featureSubItem.isLocked)
            return false;

        boolean locked = featureSubItem.isLocked;

        boolean rewarded = false;

        for(RewardedFeatureIds ids : rewardedIds)
        {
            if(ids.getFeatureId() == featureSubItem.featureId && ids.getItemId() == featureSubItem.itemId && ids.getSubItemId() == featureSubItem.subItemId)
            {
                rewarded = true;
                break;
            }
        }

        if(SharedPrefsUtil.isAppPurchased(context))
            locked = false;
        else if(rewarded)
            locked = false;

        return locked;
    }

    /**
     * Seen state is kept by the application object, so the application context must be a
     * ThisApplication.
     */
    private boolean isNew(FeatureSubItem featureSubItem)
    {
        return ((ThisApplication) context.getApplicationContext()).isFeatureSubItemNew(featureSubItem);
    }

    private void makeSeen(FeatureSubItem featureSubItem)
    {
        ((ThisApplication) context.getApplicationContext()).makeFeatureSubItemSeenIfNew(featureSubItem);
    }

    /**
     * Scans strip positions only, from 1 up; returns false for items without a strip.
     */
    private boolean isExpandableSubItemSelected(int itemPosition)
    {
        boolean result = false;

        if(hasExpandableSubItem(itemPosition))
        {
            FeatureItem featureItem = getFeatureItem(itemPosition);

            for(int i=1; i<featureItem.subItems.size(); i++)
            {
                if(isThisCurrentlySelected(itemPosition, i))
                {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    private boolean isAnyExpandableSubItemNew(int itemPosition)
    {
        boolean result = false;

        if(hasExpandableSubItem(itemPosition))
        {
            FeatureItem featureItem = getFeatureItem(itemPosition);

            for(int i=1; i<featureItem.subItems.size(); i++)
            {
                if(isNew(getFeatureSubItem(itemPosition, i)))
                {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * An item is expandable when it has more than one sub item: sub item 0 is always shown and the
     * rest go in the strip.
     */
    private boolean hasExpandableSubItem(int itemPosition)
    {
        return getFeatureItem(itemPosition).subItems.size() > 1;
    }

    private boolean isThisCurrentlySelected(int itemPosition, int subItemPosition)
    {
        return (selectedItemPosition == itemPosition) && (selectedSubItemPosition == subItemPosition);
    }

    private FeatureItem getFeatureItem(int itemPosition)
    {
        return featureData.featureItems.get(itemPosition);
    }

    private FeatureSubItem getFeatureSubItem(int itemPosition, int subItemPosition)
    {
        return  featureData.featureItems.get(itemPosition).subItems.get(subItemPosition);
    }

    /**
     * Returns null when the item has no laid-out row.
     */
    public ViewHolder getViewHolder(int itemPosition)
    {
        return (ViewHolder) recyclerView.findViewHolderForAdapterPosition(itemPosition);
    }

    /**
     * The listener is added before scrolling starts and removes itself at the first idle state,
     * then runs endAction, so endAction runs once per call.
     */
    private void smoothScroll(int positionToGo, Runnable endAction)
    {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);

                if(newState == RecyclerView.SCROLL_STATE_IDLE)
                {
                    recyclerView.removeOnScrollListener(this);

                    if(endAction != null)
                        endAction.run();
                }
            }
        });

        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context)
        {
            private final float SPEED = 50f;

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics)
            {
                // Milliseconds per pixel: at 480 dpi this is 50 / 480, about 0.104, so 1000 px
                // takes about 104 ms.
                return SPEED / displayMetrics.densityDpi;
            }

            @Override
            protected int getHorizontalSnapPreference()
            {
                // SNAP_TO_START ends the scroll with the target item's start aligned to the list's
                // start.
                return SNAP_TO_START;
            }
        };

        smoothScroller.setTargetPosition(positionToGo);
        layoutManager.startSmoothScroll(smoothScroller);
    }

    /**
     * A tap on the main sub item of an expandable item toggles its strip; any other tap moves the
     * selection.
     */
    public void performSelection(int itemPosition, int subItemPosition)
    {
        // end() runs the end listener right away, so the previous toggle's view removal or scroll
        // happens before this call changes state.
        if(openCloseAnimatorRunning && openCloseAnimator != null)
            openCloseAnimator.end();

        if(subItemPosition == 0 && hasExpandableSubItem(itemPosition))
        {
            final int prevOpenItemPosition = openItemPosition;

            // The tapped item must have a laid-out row here, since its container is read from the
            // holder.
            final ViewHolder holder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(itemPosition);
            final LinearLayout subItemsContainer = holder.expandableSubItemsContainer;

            final FeatureSubItem featureSubItem = getFeatureSubItem(itemPosition, subItemPosition);
            featureSubItem.opened = !featureSubItem.opened;

            int fromValue = 0;
            int toValue = 0;

            // Cleared before the branch, so closing leaves no open item recorded.
            openItemPosition = INVALID_POSITION;

            if(featureSubItem.opened)
            {
                addExpandableSubItems(holder);
                // measure(0, 0) is UNSPECIFIED in both directions and yields the strip's natural
                // width with the new views, which becomes the target; closing animates from the
                // current laid-out width down to 0.
                subItemsContainer.measure(0, 0);
                toValue = subItemsContainer.getMeasuredWidth();

                openItemPosition = itemPosition;
            }

            else
                fromValue = subItemsContainer.getWidth();

            // Rebinding now fades the main cover to match the new opened state while the width
            // animates.
            setupSubItems(holder);

            openCloseAnimator = ValueAnimator.ofFloat(0, 1);
            openCloseAnimator.setDuration(OPEN_CLOSE_ANIMATION_DURATION);

            final int fromWidth = fromValue;
            final int toWidth = toValue;

            openCloseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                @Override
                public void onAnimationUpdate(ValueAnimator animator)
                {
                    float fraction = (float) animator.getAnimatedValue();
                    int currentWidth = (int) Helper.getCurrentValue(fromWidth, toWidth, fraction);

                    subItemsContainer.getLayoutParams().width = currentWidth;
                    subItemsContainer.requestLayout();
                }
            });

            openCloseAnimator.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    super.onAnimationEnd(animation);

                    // After closing, the strip views are removed and the width is reset to
                    // WRAP_CONTENT.
                    if(!featureSubItem.opened)
                        removeExpandableSubItems(holder);

                    else
                    {
                        Runnable action = null;

                        // After opening, the list scrolls the item to its start edge; once
                        // scrolling stops, the previously open item is flagged closed and rebound,
                        // and onBindViewHolder removes its strip.
                        if(prevOpenItemPosition != INVALID_POSITION && prevOpenItemPosition != itemPosition)
                        {
                            action = new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    FeatureSubItem prevSubItem = getFeatureSubItem(prevOpenItemPosition, 0);
                                    prevSubItem.opened = false;

                                    notifyItemChanged(prevOpenItemPosition);
                                }
                            };
                        }

                        smoothScroll(itemPosition, action);
                    }

                    openCloseAnimatorRunning = false;
                }
            });

            openCloseAnimator.start();
            openCloseAnimatorRunning = true;
        }

        else
        {
            // The selection path: store the new pair, mark it seen, report, then rebind the
            // affected rows.
            int prevSelectedItemPosition = selectedItemPosition;
            int prevSelectedSubItemPosition = selectedSubItemPosition;

            selectedItemPosition = itemPosition;
            selectedSubItemPosition = subItemPosition;

            FeatureSubItem selectedSubItem = getFeatureSubItem(selectedItemPosition, selectedSubItemPosition);
            // Marking seen before the rebinds below lets them hide the new indicator.
            makeSeen(selectedSubItem);

            if(actionListener != null)
            {
                // True when the already selected sub item is tapped again; passed as
                // alreadySelected.
                boolean isSameItem = (prevSelectedItemPosition == itemPosition) && (prevSelectedSubItemPosition == subItemPosition);
                actionListener.onRecyclerItemSelected(feature, selectedSubItem.itemId, selectedSubItem.subItemId, isSameItem);
            }

            // The old row is rebound to clear its cover, then the new row; when both are the same
            // row it is rebound once.
            if(prevSelectedItemPosition != selectedItemPosition)
                notifyItemChanged(prevSelectedItemPosition);

            notifyItemChanged(itemPosition);
        }
    }

    /**
     * Views for one sub item. subItemPosition is also stored in the view tag so the row's shared
     * click listener can tell which sub item was tapped.
     */
    private class SubItem
    {
        int subItemPosition;
        ImageView mainImage;
        View selectedCover;
        View newIndicator;
        View premiumIndicator;
        View selectedIcon;

        TextView nameText;
        TextView comingSoonText;

        SubItem(View view, int subItemPosition, View.OnClickListener clickListener)
        {
            this.subItemPosition = subItemPosition;

            view.setOnClickListener(clickListener);
            view.setTag(R.id.feature_sub_item_position_tag, subItemPosition);

            mainImage = view.findViewById(R.id.main_image);
            selectedCover = view.findViewById(R.id.selected_cover);
            newIndicator = view.findViewById(R.id.new_indicator);
            premiumIndicator = view.findViewById(R.id.premium_indicator);
            selectedIcon = view.findViewById(R.id.selected_icon);

            // Both start transparent; setSubItemView fades them in when selected.
            selectedCover.setAlpha(0);
            selectedIcon.setAlpha(0);

            nameText = view.findViewById(R.id.name_text);

            if(nameText != null)
            {
                // The text starts at the maximum size, then auto-sizes uniformly from 1 to that
                // maximum in steps of 1, with unit 0 meaning pixels.
                nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemNameTextSize);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(nameText, 1, itemNameTextSize, 1, 0);
            }


            comingSoonText = view.findViewById(R.id.coming_soon_text);
        }
    }

    /**
     * subItems always holds the main sub item at index 0; entries 1 and up exist only while the
     * strip is built. The holder is the click listener for every sub item view in its row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        List<SubItem> subItems = new ArrayList<>();

        LinearLayout expandableSubItemsContainer;

        ViewHolder(View itemView)
        {
            super(itemView);

            expandableSubItemsContainer = itemView.findViewById(R.id.expandable_sub_items_container);

            View mainSubItemView = itemView.findViewById(R.id.sub_item);
            subItems.add(new SubItem(mainSubItemView, 0, this));
        }

        @Override
        public void onClick(View view)
        {
            if(actionListener != null)
            {
                int itemPosition = getAdapterPosition();
                // The item comes from the holder and the sub item from the tapped view's tag; the
                // drawable passed on is always the main sub item's image.
                int subItemPosition = (int) view.getTag(R.id.feature_sub_item_position_tag);

                FeatureSubItem subItem = getFeatureSubItem(itemPosition, subItemPosition);

                // Coming-soon items show the coming-soon text and ignore taps.
                if(subItem.itemId == FeatureData.comingSoonItemId)
                    return;

                actionListener.onRecyclerItemClicked(FeatureRecyclerAdapter.this, feature, featureData, itemPosition, subItemPosition, subItems.get(0).mainImage.getDrawable());
            }
        }
    }

    /**
     * Shows the base image at once, filters it on a background thread and sets the result only if
     * not cancelled and the view is still held.
     */
    private class FilterTask extends AsyncTask<Void, Void, Bitmap>
    {
        private ImageView imageView;
        private int filterId;
        private int filterSubId;

        FilterTask(ImageView imageView, int filterId, int filterSubId)
        {
            this.imageView = imageView;
            this.filterId = filterId;
            this.filterSubId = filterSubId;
        }

        /**
         * cancel(false) lets a running filter finish; clearing the view and the isCancelled checks
         * keep its result off the row.
         */
        void cancel()
        {
            imageView = null;
            this.cancel(false);
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            imageView.setImageBitmap(filterBaseImage);
        }

        @Override
        protected Bitmap doInBackground(Void... voids)
        {
            if(isCancelled() || filterBaseImage == null)
                return null;

            // A PhotoFilter is created per task and destroyed once the bitmap is made.
            PhotoFilter photoFilter = new PhotoFilter(context);
            Bitmap bitmap = photoFilter.getFilteredBitmap(filterId, filterSubId, filterBaseImage);
            photoFilter.destroy();

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            if(!isCancelled() && bitmap != null && imageView != null)
                imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * onRecyclerItemClicked reports raw taps with positions; onRecyclerItemSelected comes from
     * performSelection's selection path with item and sub-item ids.
     */
    public interface RecyclerItemActionListener
    {
        void onRecyclerItemClicked(FeatureRecyclerAdapter adapter, Feature feature, FeatureData featureData, int itemPosition, int subItemPosition, Drawable drawable);
        void onRecyclerItemSelected(Feature feature, int itemId, int subItemId, boolean alreadySelected);
    }
}

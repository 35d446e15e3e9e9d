/*
 * Shows a feature's items as a horizontal list and tracks which item and sub-item are selected.
 * The constructor finds the list position of the preselected ids, builds a FeatureRecyclerAdapter
 * and registers itself for the adapter's clicks and selections. Clicking a locked item opens a
 * PremiumDialog, where a watched rewarded ad unlocks that item. Selections are passed on to the
 * Listener. For the random entry of Feature.ANIMATION, a reshuffle pop view is anchored to the
 * selected row, hidden while the list is dragged and shown again when it settles.
 * setReshuffleContents supplies that pop view, so it must be called before any scrolling or
 * selection.
 */
package com.mellarix.gif.maker.VideoMakerPage;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellarix.gif.maker.Feature.Feature;
import com.mellarix.gif.maker.Feature.FeatureData;
import com.mellarix.gif.maker.Feature.FeatureItem;
import com.mellarix.gif.maker.Feature.FeatureSubItem;
import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.RewardedFeatureIds;
import com.mellarix.gif.maker.ThisApplication;
import com.mellarix.gif.maker.new_contents.StoreActivity;
import com.mellarix.gif.maker.new_contents.general.PremiumDialog;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * The adapter reports clicks to onRecyclerItemClicked and selections to onRecyclerItemSelected
 * through this interface.
 */
public class RecyclableFeatureView extends BaseFeatureView implements FeatureRecyclerAdapter.RecyclerItemActionListener {


    private FeatureRecyclerAdapter adapter;

    /**
     * Indices into featureData.featureItems and into that item's subItems. Both stay 0 when the
     * constructor's search finds no sub-item with the given ids.
     */
    private int selectedPosition = 0, selectedSubPosition = 0;
    private int selectedId = 0, selectedSubId = 0;

    private RecyclerView recyclerView;

    private Feature feature;


    private Listener listener;


    private boolean reshufflePopEnabled;

    private View reshufflePopView;
    /**
     * Records whether the pop should be visible. Dragging hides the view without clearing this
     * flag, so the idle state can show it again.
     */
    private boolean reshufflePopShown = false;

    private DownUpSlidingNotification downUpSlidingNotification;
    private VideoMakerActivity videoMakerActivity;

    /**
     * Set when a locked sub-item opens the premium dialog. The reward callback reads them only
     * when it fires, so it unlocks whichever locked item was clicked last.
     */
    private int currentFeatureIdForReward;
    private int currentFeatureSubIdForReward;

    private PremiumDialog.ButtonClickListener premiumDialogButtonClickListener = new PremiumDialog.ButtonClickListener() {
        @Override
        public void onCancelButtonClicked() {

        }

        @Override
        public void onWatchAdClicked() {
            // With no rewarded ad loaded, the user gets a toast and nothing is unlocked.
            if(videoMakerActivity.getRewardedAd() != null)
            {
                videoMakerActivity.getRewardedAd().show(videoMakerActivity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        // The unlock is recorded by the feature id plus the item and sub-item ids.
                        // Every row is then refreshed so the adapter can redraw that item as
                        // unlocked.
                        adapter.getRewardedIds().add(new RewardedFeatureIds(feature.getFeatureId(), currentFeatureIdForReward, currentFeatureSubIdForReward));
                        adapter.notifyDataSetChanged();
                    }
                });
            }
            else
            {
                Toast.makeText(videoMakerActivity, videoMakerActivity.getString(R.string.ad_not_available_message), Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onPurchaseButtonClicked() {
            // Any exception thrown while opening the store is ignored, so the dialog's purchase
            // button then does nothing.
            try{
                Intent intent = new Intent(videoMakerActivity, StoreActivity.class);
                videoMakerActivity.startActivity(intent);
            }catch (Exception e){}
        }
    };

    public RecyclableFeatureView(VideoMakerActivity videoMakerActivity, RelativeLayout container, Feature feature, int selectedId, int selectedSubId, Listener listener) {

        this.videoMakerActivity = videoMakerActivity;

        this.listener = listener;

        recyclerView = new RecyclerView(container.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));

        container.addView(recyclerView);

        this.feature = feature;

        this.selectedId = selectedId;
        this.selectedSubId = selectedSubId;

        ThisApplication thisApplication = (ThisApplication) container.getContext().getApplicationContext();
        FeatureData featureData = thisApplication.getFeatureData(feature);

        boolean breakLoop = false;


        // Finds the first sub-item whose itemId and subItemId both match. For example, a match at
        // featureItems[2].subItems[1] gives selectedPosition 2 and selectedSubPosition 1.
        // breakLoop lets that match end the outer loop as well.
        for (int i = 0; i < featureData.featureItems.size(); i++) {
            FeatureItem featureItem = featureData.featureItems.get(i);
            for (int j = 0; j < featureItem.subItems.size(); j++) {
                FeatureSubItem featureSubItem = featureItem.subItems.get(j);
                if (selectedId == featureSubItem.itemId && selectedSubId == featureSubItem.subItemId) {
                    selectedPosition = i;
                    selectedSubPosition = j;
                    breakLoop = true;
                    break;
                }
            }
            if (breakLoop) {
                break;
            }
        }

        adapter = new FeatureRecyclerAdapter(recyclerView, feature, featureData);
        adapter.setActionListener(this);

        // Rewarded ids come from the activity, so items unlocked earlier show as unlocked here.
        adapter.setRewardedIds(videoMakerActivity.getRewardedIds());


        recyclerView.setAdapter(adapter);


        // Highlights the found row only after the adapter is attached to the RecyclerView.
        adapter.makeSelection(selectedPosition, selectedSubPosition);

        if (feature == Feature.FILTER) {
            adapter.setSelectedIconIdForFilter(R.drawable.filter_adjust_icon);
        }


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // A drag moves the rows away from the pop's anchor, so the pop is hidden until
                // scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideReshufflePopView();
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE && reshufflePopShown) {
                    showReshufflePopView();
                }

            }
        });


    }


    public void setReshuffleContents(boolean reshufflePopEnabled, View reshufflePopView, DownUpSlidingNotification downUpSlidingNotification) {
        this.reshufflePopEnabled = reshufflePopEnabled;
        this.reshufflePopView = reshufflePopView;
        this.downUpSlidingNotification = downUpSlidingNotification;

        // Showing is posted so it runs after the RecyclerView has had a chance to lay out its
        // rows. Before that, the view-holder lookup in showReshufflePopView returns null and
        // nothing would appear.
        if (feature == Feature.ANIMATION && selectedId == FeatureData.randomAnimationId && reshufflePopEnabled) {
            this.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    showReshufflePopView();
                    reshufflePopShown = true;
                }
            });

        }
    }

    public boolean isReshufflePopEnabled() {
        return reshufflePopEnabled;
    }

    @Override
    public View getView() {
        return recyclerView;
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onRecyclerItemClicked(FeatureRecyclerAdapter adapter, Feature feature, FeatureData featureData, int position, int subPosition, Drawable drawable) {

        // position picks the FeatureItem and subPosition picks its FeatureSubItem.
        FeatureSubItem featureSubItem = featureData.featureItems.get(position).subItems.get(subPosition);

        // The premium purchase entry opens the store and returns before the lock check, so it is
        // never selected.
        if(featureSubItem.itemId == FeatureData.premiumPurchaseButtonId) //store end button
        {
            Intent intent = new Intent(videoMakerActivity, StoreActivity.class);
            videoMakerActivity.startActivity(intent);
            return;
        }

        // A locked item is not selected. Instead, its ids are kept for the reward callback, and
        // the clicked drawable becomes the dialog's preview.
        if (adapter.isLocked(featureSubItem))
        {
            currentFeatureIdForReward = featureSubItem.itemId;
            currentFeatureSubIdForReward = featureSubItem.subItemId;
            PremiumDialog premiumDialog = new PremiumDialog(videoMakerActivity);
            premiumDialog.setButtonClickListener(premiumDialogButtonClickListener);
            premiumDialog.setContentDrawable(drawable);
            premiumDialog.create();
            premiumDialog.show();
        }
        else
        {
            // Only the row index is stored here, because showReshufflePopView anchors to the row.
            this.selectedPosition = position;
            adapter.performSelection(position, subPosition);
        }
    }


    @Override
    public void onRecyclerItemSelected(Feature feature, int featureItemId, int featureSubItemId, boolean selectedFromClick) {

        if (feature == Feature.ANIMATION && featureItemId == FeatureData.randomAnimationId) {
            if (selectedFromClick) {
                // Clicking the random animation turns the pop off for good: reshufflePopEnabled
                // stays false, so the branch below hides it. The pop is shown only when random is
                // selected some other way while still enabled.
                reshufflePopEnabled = false;
                downUpSlidingNotification.perform("Slides reshuffled");
                if (listener != null)
                    listener.onReshufflePopDisabled();
            }

            if (reshufflePopEnabled) {
                showReshufflePopView();
                reshufflePopShown = true;
            } else {
                hideReshufflePopView();
                reshufflePopShown = false;
            }

        } else {
            // Selecting any other item hides the pop and clears the flag, so scrolling will not
            // bring it back.
            hideReshufflePopView();
            reshufflePopShown = false;
        }

        if (listener != null)
            listener.onFeatureSubItemSelected(feature, featureItemId, featureSubItemId, selectedFromClick);
    }

    public void showReshufflePopView() {
        // Looks up the holder of the selected row. It is null when that row is off screen or not
        // yet laid out, and in that case the pop's visibility is left unchanged.
        RecyclerView.ViewHolder selectedViewHolder = recyclerView.findViewHolderForAdapterPosition(selectedPosition);

        if (selectedViewHolder != null) {
            reshufflePopView.setVisibility(View.VISIBLE);
            VideoMakerPageHelper.showReshufflePop(reshufflePopView, selectedViewHolder.itemView);
        }
    }

    public void hideReshufflePopView() {
        // INVISIBLE keeps the pop's place in the layout, unlike GONE.
        reshufflePopView.setVisibility(View.INVISIBLE);
    }


    /**
     * performedByUI carries the adapter's selectedFromClick value.
     */
    public interface Listener {
        void onFeatureSubItemSelected(Feature feature, int featureItemId, int featureSubItemId, boolean performedByUI);
        void onReshufflePopDisabled();
    }
}

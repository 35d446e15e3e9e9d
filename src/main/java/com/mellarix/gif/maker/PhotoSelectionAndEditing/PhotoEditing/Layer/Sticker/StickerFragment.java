/*
 * Builds the sticker picker panel for the photo editor and turns each picked sticker into a
 * StickerLayerObject layer. A sticker the view maker reports as locked opens a PremiumDialog
 * instead. From there a rewarded ad adds that sticker's resource id to rewardedStickerImagesIds
 * and refreshes the picker, and the purchase button opens StoreActivity. The app-purchase flag is
 * passed in at creation and re-read in onResume, so returning from the store updates lock states.
 * A rewarded ad is loaded in onViewCreated and reloaded after each dismissal.
 */
package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Layer.Sticker;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.mellarix.android.sticker.Sticker;
import com.mellarix.android.sticker.StickerCategory;
import com.mellarix.android.sticker.StickerViewMaker;
import com.mellarix.android.sticker.sticker_data.ArtworkStickerData;
import com.mellarix.android.sticker.sticker_data.ShapeStickerData;
import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.EditPhotoActivity;
import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Layer.LayerBaseFragment;
import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.Utils.Utility;
import com.mellarix.gif.maker.new_contents.StoreActivity;
import com.mellarix.gif.maker.new_contents.general.PremiumDialog;
import com.mellarix.gif.maker.new_contents.general.SharedPrefsUtil;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class StickerFragment extends LayerBaseFragment {

    private FrameLayout optionView;
    private boolean stickerViewHidden;
    private StickerViewMaker stickerViewMaker;
    /**
     * Resource ids unlocked through rewarded ads; this same list object goes to
     * setPurchasedStickerImageResIds and grows as rewards are earned.
     */
    private List<Integer> rewardedStickerImagesIds = new ArrayList<>();
    /**
     * Null whenever no ad is ready: before the first load completes, after a load or show failure,
     * and after dismissal until the next load finishes.
     */
    private RewardedAd rewardedAd;
    /**
     * Written when a locked sticker is tapped and read when the reward arrives, so it holds the
     * most recent locked sticker tapped.
     */
    private int currentStickerImageResIdForReward;

    /**
     * One listener shared by every PremiumDialog this fragment opens.
     */
    private PremiumDialog.ButtonClickListener premiumDialogButtonClickListener = new PremiumDialog.ButtonClickListener() {
        @Override
        public void onWatchAdClicked() {
            // With no ad loaded the user gets only a toast and the sticker stays locked.
            if (rewardedAd != null) {
                rewardedAd.show(parentActivity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        // The id is recorded only in the earn callback, so showing the ad alone
                        // unlocks nothing; refresh redraws the picker with the grown list.
                        rewardedStickerImagesIds.add(currentStickerImageResIdForReward);
                        stickerViewMaker.refresh();
                    }
                });
            } else {
                Toast.makeText(parentActivity, getString(R.string.ad_not_available_message), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onPurchaseButtonClicked() {
            // Lock states are checked again in onResume once the store activity returns.
            Intent i = new Intent(getContext(), StoreActivity.class);
            StickerFragment.this.startActivity(i);
        }

        @Override
        public void onCancelButtonClicked() {

        }
    };

    public StickerFragment(EditPhotoActivity.Option option) {
        super(option);
    }

    /**
     * Replaces the list reference; it reaches the picker only if called before onViewCreated,
     * because setupStickers passes whatever list the field holds at that point.
     */
    public void setRewardedStickerImagesIds (List<Integer> rewardedStickerImagesIds){
        this.rewardedStickerImagesIds = rewardedStickerImagesIds;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Point screenSize = Utility.getScreenSize(getContext());

        // Screen height minus screen width minus two top-bar heights, floored at 200 dp by the max
        // below.
        int h = (int) (screenSize.y -
                screenSize.x -
                getResources().getDimension(R.dimen.top_bar_height) * 2);

        int minH = Utility.convertDpToPixel(200, getContext());

        optionView = new FrameLayout(getContext());
        optionsHolderFL.addView(optionView);
        optionView.getLayoutParams().height = Math.max(h, minH);

        setupStickers();

        // Loading starts here so an ad can be ready by the time a locked sticker is tapped.
        createAndLoadRewardedAd();

        super.onViewCreated(view, savedInstanceState);
    }

    private void setupStickers() {

        List<StickerCategory> stickerCategoryList = new ArrayList<>();
        stickerCategoryList.add(new StickerCategory("Artwork", ArtworkStickerData.getData()));
        stickerCategoryList.add(new StickerCategory("Shape", ShapeStickerData.getData()));

        // Both the app-purchase flag and the rewarded id list are given to the view maker, whose
        // isStickerLocked is what the pre-select check consults.
        stickerViewMaker = new StickerViewMaker(getContext())
                .setFragmentManager(getChildFragmentManager())
                .setParentView(optionView)
                .setBackgroundColor(getResources().getColor(R.color.bg_color_primary))
                .setTabbedBarBackgroundColor(getResources().getColor(R.color.content_color_secondary))
                .setStickerCategoryList(stickerCategoryList)
                .setStickerSelectionListener(new StickerViewMaker.StickerSelectionListener() {
                    @Override
                    public boolean onStickerPreSelect(Sticker sticker) {

                        // For a locked sticker the id is stored before the dialog opens, so the
                        // reward listener knows which one to unlock, and false is returned;
                        // unlocked stickers return true.
                        if (stickerViewMaker.isStickerLocked(sticker)){
                            currentStickerImageResIdForReward = sticker.getImageResId();
                            PremiumDialog premiumDialog = new PremiumDialog(getContext());
                            premiumDialog.setButtonClickListener(premiumDialogButtonClickListener);
                            premiumDialog.setContentDrawable(getContext().getDrawable(sticker.getImageResId()));
                            premiumDialog.create();
                            premiumDialog.show();
                            return false;
                        } else{
                            return true;
                        }
                    }

                    @Override
                    public void onStickerSelected(Sticker sticker) {

                        // Only the resource id is passed on; the layer loads the drawable itself
                        // when it is first measured or drawn.
                        StickerLayerObject stickerLayerObject = new StickerLayerObject(sticker.getImageResId());
                        addLayerObject(stickerLayerObject);
                    }
                })
                .setAllStickersPurchased(SharedPrefsUtil.isAppPurchased(getContext()))
                .setPurchasedStickerImageResIds(rewardedStickerImagesIds)
                .makeView();




        final ImageView imageView = new ImageView(getContext());
        stickerViewMaker.getTabbedBarExtraView().addView(imageView);
        int size = Utility.convertDpToPixel(50, getContext());
        imageView.getLayoutParams().width = size;
        imageView.getLayoutParams().height = size;



        imageView.setImageResource(R.drawable.emoji_bar_show_hide_icon_btn);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerViewHidden = !stickerViewHidden;

                imageView.animate().rotation(stickerViewHidden ? 180f : 0).setDuration(200).start();

                // Moves the panel down so only the tab bar stays visible, or back to y = 0.
                optionView.animate()
                        .y(stickerViewHidden ? optionView.getHeight() - stickerViewMaker.getTabbedBar().getHeight() : 0)
                        .setDuration(200).start();
            }
        });
    }

    public void createAndLoadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The result arrives asynchronously through the callback; rewardedAd stays null until
        // onAdLoaded runs.
        RewardedAd.load(getActivity(), getString(R.string.admob_rewarded_id),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                                Log.d("TAG", "Ad was clicked.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed; load the next one.
                                Log.d("TAG", "Ad dismissed fullscreen content.");
                                // A rewarded ad can be shown only once, so after dismissal the
                                // field is cleared and a fresh ad is requested.
                                rewardedAd = null;
                                createAndLoadRewardedAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.e("TAG", "Ad failed to show fullscreen content.");
                                // A failed show clears the ad without requesting another, so later
                                // taps get the toast until a new load runs from onViewCreated.
                                rewardedAd = null;
                            }

                            @Override
                            public void onAdImpression() {
                                // Called when an impression is recorded for an ad.
                                Log.d("TAG", "Ad recorded an impression.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.d("TAG", "Ad showed fullscreen content.");
                            }
                        });
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Guarded because the picker may never have been built.
        if (stickerViewMaker != null) {
            stickerViewMaker.destroyView();
            stickerViewMaker = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up a purchase made meanwhile, e.g. in StoreActivity, and redraws the picker's lock
        // states.
        if (stickerViewMaker != null){
            stickerViewMaker.setAllStickersPurchased(SharedPrefsUtil.isAppPurchased(getContext()));
            stickerViewMaker.refresh();
        }
    }

    @Override
    protected String getTitleText() {
        return "Sticker";
    }
}

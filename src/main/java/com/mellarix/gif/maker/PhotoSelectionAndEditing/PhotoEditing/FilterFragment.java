/*
 * Lets the user pick a photo filter from a horizontal list, renders it onto the edited image, and
 * sets how strongly it blends with the original through a seek bar. All state lives in the values
 * string array, indexed by the ordinals of Value, and the static editImage renders from such an
 * array alone. A click on a list item goes one of three ways: the premium button opens the store,
 * a locked item opens a premium dialog whose rewarded ad unlocks it, and an unlocked item loads
 * its stored intensity and asks the adapter to select it. onRecyclerItemSelected either applies a
 * newly chosen filter or, for the item already selected, brings up the intensity controller. While
 * that controller shows, done saves the intensity into the activity's per-position map and cancel
 * restores it; otherwise both go to the base class.
 */
package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellarix.gif.maker.Feature.Feature;
import com.mellarix.gif.maker.Feature.FeatureData;
import com.mellarix.gif.maker.Feature.FeatureSubItem;
import com.mellarix.gif.maker.Helper.Helper;
import com.mellarix.gif.maker.PhotoFilter.MiscFilter;
import com.mellarix.gif.maker.PhotoFilter.PhotoFilter;
import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.RewardedFeatureIds;
import com.mellarix.gif.maker.ThisApplication;
import com.mellarix.gif.maker.VideoMakerPage.FeatureRecyclerAdapter;
import com.mellarix.gif.maker.new_contents.StoreActivity;
import com.mellarix.gif.maker.new_contents.general.PremiumDialog;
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

public class FilterFragment extends BaseEditFragment implements FeatureRecyclerAdapter.RecyclerItemActionListener
        , SeekBar.OnSeekBarChangeListener {

    /**
     * Each constant's ordinal indexes the values array and defaultValue is its string form; TYPE
     * and SUB_TYPE both "0" mean no filter in editImage, and INTENSITY defaults to "1.0", full
     * strength.
     */
    public enum Value {TYPE("0"), SUB_TYPE("0"), INTENSITY(Float.toString(INTENSITY_MAX)), POSITION("0");
        final String defaultValue;

        Value(String defaultValue) {
            this.defaultValue = defaultValue;
        }
    }

    /**
     * Intensity is a fraction from 0 to 1; seek bar progress is divided by its max to land in this
     * range.
     */
    private static final float INTENSITY_MIN = 0;
    private static final float INTENSITY_MAX = 1;

    /**
     * Filled only through setValues; onViewCreated parses POSITION from it, so setValues must run
     * before the view is created or parsing the null entry throws.
     */
    private String[] values = new String[Value.values().length];

    private FeatureRecyclerAdapter recyclerAdapter;
    /**
     * True while the intensity controller is visible; onDone and onCancel branch on it instead of
     * passing to the base class.
     */
    private boolean isFilterIntensityControllerPresent = false;
    /**
     * Handed to the adapter in onViewCreated, so only a list set before then reaches the adapter.
     */
    private List<RewardedFeatureIds> rewardedIds = new ArrayList<>();

    public FilterFragment(EditPhotoActivity.Option option) {
        super(option);
        enableActiveInactivePreviewSystem();
        enableGeneralEditingSystem();
    }

    /**
     * Returns the input itself when TYPE and SUB_TYPE are both "0", the filtered bitmap at
     * intensity 1.0, and otherwise a blend of input and filtered image; for example
     * {"3","1","0.4","3"} applies filter 3 sub 1 and blends it at 0.4. Non-numeric strings throw
     * from the parse calls, since nothing here catches them.
     */
    public static Bitmap editImage(Bitmap input, Context context, String[] values) {

        int type = Integer.valueOf(values[Value.TYPE.ordinal()]);
        int subType = Integer.valueOf(values[Value.SUB_TYPE.ordinal()]);

        if(type == Integer.valueOf(Value.TYPE.defaultValue)
                && subType == Integer.valueOf(Value.SUB_TYPE.defaultValue)) {
            return input;
        }

        PhotoFilter photoFilter = new PhotoFilter(context);
        Bitmap filteredImage = photoFilter.getFilteredBitmap(type, subType, input);
        // The filter object is created for this one call and released straight after.
        photoFilter.destroy();

        float blendingIntensity = Float.valueOf(values[Value.INTENSITY.ordinal()]);

        // at the default (full) intensity, blending with the input would give the filtered image
        if(blendingIntensity == Float.valueOf(Value.INTENSITY.defaultValue)) {
            return filteredImage;
        }

        // The blend uses the intensity as given, so 0 leans fully to the input and values near 1
        // to the filtered image.
        Bitmap output = MiscFilter.getBlendedBitmap(input, filteredImage, null, blendingIntensity);

        // The filtered intermediate is freed only when it is neither the returned bitmap nor the
        // caller's input, so neither of those is recycled here.
        if(filteredImage != output && filteredImage != input) {
            filteredImage.recycle();
        }
        return output;
    }

    /**
     * For {"x","x","x","x"} this gives {"0","0","1.0","0"}; an array longer than the four Value
     * constants throws an index error.
     */
    public static void setupDefaultValues(String[] values) {
        for(int i=0; i<values.length; i++) {
            values[i] = Value.values()[i].defaultValue;
        }
    }

    /**
     * Copies element by element into the fragment's own array, so the source needs at least four
     * entries and later changes to it do not reach this fragment.
     */
    public void setValues(String[] values) {
        for(int i=0; i<this.values.length; i++) {
            this.values[i] = values[i];
        }
    }

    /**
     * Returns the live array, not a copy, so changes by the caller alter what edit renders.
     */
    public String[] getValues() {
        return values;
    }

    public void setRewardedIds(List<RewardedFeatureIds> rewardedIds) {
        this.rewardedIds = rewardedIds;
    }

    private ThisApplication application;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // getting the data reference
        application = (ThisApplication) (getContext().getApplicationContext());

        topNavBar.nextButton.setVisibility(View.GONE);

        getLayoutInflater().inflate(R.layout.fragment_edit_filter_options_view,
                optionsHolderFL);

        // init the recycler view
        RecyclerView filterRecyclerView =
                optionsHolderFL.findViewById(R.id.filter_recycler_view);

        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        filterRecyclerView.setLayoutManager(linearLayoutManager);

        recyclerAdapter =
                new FeatureRecyclerAdapter(filterRecyclerView, Feature.FILTER,
                        application.getFeatureData(Feature.FILTER));
        // List thumbnails are filtered from a 150 by 150 scaled copy of the main image rather than
        // from the full-size bitmap.
        recyclerAdapter.setFilterBaseImage(Bitmap.createScaledBitmap(mainEditableImage,
                150, 150, true));
        recyclerAdapter.setSelectedIconIdForFilter(R.drawable.filter_adjust_icon);
        recyclerAdapter.setRewardedIds(rewardedIds);
        recyclerAdapter.setActionListener(this);
        filterRecyclerView.setAdapter(recyclerAdapter);
        // Restores the saved position with sub item 0, which is why POSITION must already be set.
        recyclerAdapter.makeSelection(getFilterPosition(), 0);

        // Loading starts with the view so an ad may be ready before a locked item is tapped.
        createAndLoadRewardedAd();

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Set when a locked item opens the premium dialog and read later in the reward callback, so
     * the reward unlocks the item that was tapped.
     */
    private int currentFilterIdForReward, currentFilterSubIdForReward;
    /**
     * Null until an ad loads and again after a load failure, a dismissal or a show failure;
     * onWatchAdClicked checks it before showing.
     */
    private RewardedAd rewardedAd;

    /**
     * On success the loaded ad gets full-screen callbacks; a dismissal clears it and loads the
     * next one, while a show failure only clears it.
     */
    public void createAndLoadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(getActivity(), getString(R.string.admob_rewarded_id),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        rewardedAd = ad;
                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                                Log.d("TAG", "Ad was clicked.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                // Set the ad reference to null so you don't show the ad a second time.
                                Log.d("TAG", "Ad dismissed fullscreen content.");
                                rewardedAd = null;

                                createAndLoadRewardedAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.e("TAG", "Ad failed to show fullscreen content.");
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

    /**
     * Shared by every premium dialog this fragment opens; the ids it unlocks come from the two
     * fields set just before the dialog is shown.
     */
    private PremiumDialog.ButtonClickListener premiumDialogButtonClickListener =
            new PremiumDialog.ButtonClickListener() {
        @Override
        public void onWatchAdClicked() {
            // With an ad loaded, the reward adds a filter id, item id and sub item id triple to
            // the adapter's list and refreshes the list so that item shows as unlocked.
            if (rewardedAd != null) {
                rewardedAd.show(parentActivity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        // adding new rewarded id to the list
                        recyclerAdapter.getRewardedIds()
                                .add(new RewardedFeatureIds(Feature.FILTER.getFeatureId(),
                                        currentFilterIdForReward,
                                        currentFilterSubIdForReward));
                        recyclerAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                // Without a loaded ad the user only gets a short message and nothing is unlocked.
                Toast.makeText(parentActivity, getString(R.string.ad_not_available_message),
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onPurchaseButtonClicked() {
            try {
                Intent storeIntent = new Intent(getContext(), StoreActivity.class);
                startActivity(storeIntent);
            } catch (Exception e) {

            }
        }

        @Override
        public void onCancelButtonClicked() {

        }
    };

    /**
     * The premium button is checked first, then the lock, so a locked item never changes the
     * values array here.
     */
    @Override
    public void onRecyclerItemClicked(FeatureRecyclerAdapter adapter, Feature feature,
                                      FeatureData featureData, int position, int subPosition,
                                      Drawable itemIcon) {
        // taking into account the lock and the premium support
        FeatureSubItem featureSubItem = featureData.featureItems.get(position)
                .subItems.get(subPosition);

        // The premium purchase button opens the store instead of applying a filter.
        if(featureSubItem.itemId == FeatureData.premiumPurchaseButtonId) {
            // lets start the store activity
            Intent storeIntent = new Intent(getContext(), StoreActivity.class);
            getContext().startActivity(storeIntent);
            return;
        }

        // The tapped ids are kept in fields because the reward arrives later in a callback that
        // has no access to this item.
        if (recyclerAdapter.isLocked(featureSubItem)) {
            currentFilterIdForReward = featureSubItem.itemId;
            currentFilterSubIdForReward = featureSubItem.subItemId;

            PremiumDialog premiumDialog = new PremiumDialog(getContext());
            premiumDialog.setButtonClickListener(premiumDialogButtonClickListener);
            premiumDialog.setContentDrawable(itemIcon);

            premiumDialog.create();
            premiumDialog.show();
        } else {
            // Intensity is looked up by position alone, not by sub item, and set before selecting
            // so rendering uses the strength last saved for that item or 1.0.
            setValue(Value.INTENSITY, getIntensityFromHashMap(Integer.toString(position)));
            setValue(Value.POSITION, Integer.toString(position));
            recyclerAdapter.performSelection(position, subPosition);
        }
    }

    @Override
    public void onRecyclerItemSelected(Feature feature, int position, int subPosition,
                                       boolean alreadySelected) {
        // A new selection stores position and sub position as TYPE and SUB_TYPE and renders again;
        // tapping the current item instead opens the intensity controller.
        if (!alreadySelected) {
            setValue(Value.TYPE, Integer.toString(position));
            setValue(Value.SUB_TYPE, Integer.toString(subPosition));
            startEditing();
        } else {
            SeekBar seekBar = optionsHolderFL.findViewById(R.id.filter_intensity_controller_seek_bar);

            // Converts the stored intensity from the 0 to 1 range into seek bar steps so the thumb
            // starts at the current strength.
            int progress = Math.round(Helper.mapValueToNewRange(
                    Float.parseFloat(getValue(Value.INTENSITY)), INTENSITY_MIN, INTENSITY_MAX, 0,
                    seekBar.getMax()));

            // first remove the listener so it won't be called by setting the progress in
            // next line
            seekBar.setOnSeekBarChangeListener(null);
            seekBar.setProgress(progress);
            seekBar.setOnSeekBarChangeListener(this);

            // The label is set by hand because the listener was off while the progress changed.
            setSeekBarProgressText();

            showIntensityController();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label is refreshed on every change, including ones from code while the listener is
        // attached.
        setSeekBarProgressText();

        // For example, progress 40 on a max of 100 gives 0.4, stored as the string "0.4".
        float progressPercentage = progress / (float) seekBar.getMax();
        String intensity = Float.toString(progressPercentage);
        setValue(Value.INTENSITY, intensity);
        // Renders again on each step, so dragging re-filters the image repeatedly.
        startEditing();
    }

    /**
     * Writes the progress as a whole percent into the label, then moves the label so it sits
     * centred over the thumb.
     */
    private void setSeekBarProgressText() {
        SeekBar seekBar = optionsHolderFL.findViewById(R.id.filter_intensity_controller_seek_bar);
        TextView filterIntensityText = optionsHolderFL.findViewById(R.id.filter_intensity_text);

        int percent = (int) Helper.mapValueToNewRange(seekBar.getProgress(),  0, seekBar.getMax(), 0, 100);
        filterIntensityText.setText("" + percent);

        // Posted so the seek bar and label have been laid out and their widths are real when the
        // position is computed.
        filterIntensityText.post(new Runnable() {
            @Override
            public void run() {
                // Track width divided by max, times progress; for a 600 pixel bar with 20 pixels
                // of padding on each side, max 100 and progress 40, that is 560 / 100 * 40 = 224.
                float thumbPos = (
                        (float) (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight())
                                / seekBar.getMax())
                        * seekBar.getProgress();

                int[] xy = new int[2];
                seekBar.getLocationOnScreen(xy);

                // Adds the bar's screen x and left padding to the thumb offset, then subtracts
                // half the label width so the label's centre lines up with the thumb.
                float finalX = thumbPos + xy[0] + seekBar.getPaddingLeft()
                        - filterIntensityText.getWidth() / 2.0f;

                filterIntensityText.setX(finalX);
            }
        });
    }

    /**
     * Touch stays off for the 150 ms fade-in; the filter list is hidden and touch comes back only
     * in the end action.
     */
    private void showIntensityController() {
        // lock the touch
        parentActivity.setTouchEnabled(false);

        // The flag is set before the animation starts, so done or cancel pressed during the fade
        // already go to the controller branch.
        isFilterIntensityControllerPresent = true;

        View filterIntensityControllerView =
                optionsHolderFL.findViewById(R.id.filter_intensity_controller_view);

        // change the visibility of both views
        filterIntensityControllerView.setAlpha(0);
        filterIntensityControllerView.setVisibility(View.VISIBLE);

        filterIntensityControllerView.animate()
                .alpha(1).setDuration(150)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        optionsHolderFL.findViewById(R.id.filter_recycler_view)
                                .setVisibility(View.INVISIBLE);
                        parentActivity.setTouchEnabled(true); // enabling touch
                    }
                })
                .start();
    }

    /**
     * Reverses showIntensityController: the list reappears at once, the controller fades out, and
     * touch comes back only when the fade ends.
     */
    private void hideIntensityController() {
        // lock the touch
        parentActivity.setTouchEnabled(false);

        isFilterIntensityControllerPresent = false;

        // change the visibility of both views
        optionsHolderFL.findViewById(R.id.filter_recycler_view)
                .setVisibility(View.VISIBLE);

        View filterIntensityControllerView =
                optionsHolderFL.findViewById(R.id.filter_intensity_controller_view);
        filterIntensityControllerView.setAlpha(1);
        filterIntensityControllerView.animate()
                .alpha(0).setDuration(150)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        filterIntensityControllerView.setVisibility(View.INVISIBLE);
                        parentActivity.setTouchEnabled(true); // enabling touch
                    }
                })
                .start();
    }

    /**
     * Saving under the current position lets a later tap on the same item restore this intensity
     * through getIntensityFromHashMap.
     */
    @Override
    protected void onDone() {
        if(isFilterIntensityControllerPresent) {
            parentActivity.filterIntensityHashMap.put(getValue(Value.POSITION),
                    getValue(Value.INTENSITY));
            hideIntensityController();
        } else {
            super.onDone();
        }
    }

    /**
     * Puts back the intensity last saved for this position, or 1.0 if none, and renders again
     * before the controller closes.
     */
    @Override
    protected void onCancel() {
        if(isFilterIntensityControllerPresent) {
            setValue(Value.INTENSITY, getIntensityFromHashMap(getValue(Value.POSITION)));
            startEditing();

            hideIntensityController();
        } else {
            super.onCancel();
        }
    }

    /**
     * Keys are positions as strings; a position with no saved entry gets the default full
     * intensity.
     */
    private String getIntensityFromHashMap(String position) {
        String intensity = Value.INTENSITY.defaultValue;
        if(parentActivity.filterIntensityHashMap.containsKey(position)) {
            intensity = parentActivity.filterIntensityHashMap.get(position);
        }

        return intensity;
    }

    private String getValue(Value valueIndex) { return values[valueIndex.ordinal()]; }
    private void setValue(Value valueIndex, String value) { values[valueIndex.ordinal()] = value; }

    private int getFilterPosition() {
        return Integer.parseInt(values[Value.POSITION.ordinal()]);
    }

    /**
     * Uses the parent activity as context and the live values array, so each setValue is picked up
     * on the next render.
     */
    @Override
    protected Bitmap edit(Bitmap input) {
        return editImage(input, parentActivity, values);
    }

    /**
     * The adapter is null until onViewCreated has run; the refresh lets items unlocked by a
     * purchase or reward show as such.
     */
    @Override
    public void onResume() {
        super.onResume();

        // refresh the items, e.g. after a purchase or an earned reward
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
    }
}

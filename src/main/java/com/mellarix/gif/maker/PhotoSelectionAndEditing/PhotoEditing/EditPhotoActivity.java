/*
 * Edits the photo at the intent's position in PhotoSelectionActivity.selectedPhotoItems and builds
 * a row of buttons from Option. openOption shows one option's fragment at a time. It gets the
 * photo with the earlier options' edits applied, the original, and the current result. When a
 * fragment reports Done, its values are copied into the EditState (or into the item, for the two
 * draw options), and the whole photo is rebuilt from originalImage. Leaving writes the result into
 * the item and stores the state in editStates under that item.
 */
package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Draw.DrawFragment;
import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Layer.Emoji.EmojiFragment;
import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Layer.LayerBaseFragment;
import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Layer.LayerObjectList;
import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Layer.Sticker.StickerFragment;
import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoSelectionActivity;
import com.mellarix.gif.maker.PhotoSelectionAndEditing.SelectedPhotoItem;
import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.RewardedFeatureIds;
import com.mellarix.gif.maker.TopNavBar;
import com.mellarix.gif.maker.Utils.PressedStateOnTouchListener;
import com.mellarix.gif.maker.Utils.Utility;
import com.mellarix.gif.maker.new_contents.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Edits one selected photo. Each option opens its fragment over this screen; Done keeps the
 * option's state and recomposes the photo from the original through every option's static
 * editImage, in the order of Option. Leaving puts the edited photo back into the selection.
 */
public class EditPhotoActivity extends BaseActivity
        implements BaseEditFragment.DoneOrCancelListenerOfIndividualEditOption, View.OnClickListener {

    /**
     * The same key carries the position in and sends it back in the result.
     */
    public static final String PHOTO_POSITION_INTENT_KEY = "photo_position";

    /**
     * The options in the order their edits are laid onto the photo, which is also the order of
     * the option buttons.
     */
    public enum Option {
        ADJUST("Adjust"),
        FILTER("Filter"),
        FOCUS("Focus"),
        SHARPEN("Sharpen"),
        VIGNETTE("Vignette"),
        DRAW("Draw"),
        MAGIC_BRUSH("Magic Brush"),
        EMOJI("Emoji"),
        STICKER("Sticker");

        /**
         * Used as the button label. The enum's name() still returns the constant's name.
         */
        public final String name;

        Option(String name) {
            this.name = name;
        }
    }

    /**
     * The kept edits of one photo with the photo as it was before them. Draw and Magic Brush keep
     * theirs in the SelectedPhotoItem itself.
     */
    private static class EditState {
        Bitmap originalImage;
        /**
         * Has one slot per option or value of each fragment, filled with defaults by the
         * constructor.
         */
        float[] adjustmentValues = new float[AdjustmentFragment.Option.values().length];
        String[] filterValues = new String[FilterFragment.Value.values().length];
        HashMap<String, String> filterIntensityHashMap = new HashMap<>();
        String[] focusValues = new String[FocusFragment.Value.values().length];
        float sharpenValue = SharpenFragment.DEFAULT_VALUE;
        float vignetteValue = VignetteFragment.DEFAULT_VALUE;
        LayerObjectList emojiLayers = new LayerObjectList();
        LayerObjectList stickerLayers = new LayerObjectList();

        EditState(Bitmap originalImage) {
            this.originalImage = originalImage;
            AdjustmentFragment.setupDefaultValues(adjustmentValues);
            FilterFragment.setupDefaultValues(filterValues);
            FocusFragment.setupDefaultValues(focusValues);
        }
    }

    // Kept while the photo stays selected, so a photo opened again shows its edits, not a copy of
    // them laid over the edited photo.
    private static final Map<SelectedPhotoItem, EditState> editStates = new WeakHashMap<>();

    // Items unlocked by a rewarded ad stay unlocked for every photo while the app runs.
    private static final List<RewardedFeatureIds> rewardedFilterIds = new ArrayList<>();
    /**
     * The same list objects go to every fragment created, so any id they hold is seen by later
     * fragments and later photos.
     */
    private static final List<Integer> rewardedBrushIds = new ArrayList<>();
    private static final List<Integer> rewardedStickerImagesIds = new ArrayList<>();

    /**
     * Confirmed filter intensities of this photo by filter list position (FilterFragment reads and
     * writes it).
     */
    public HashMap<String, String> filterIntensityHashMap;

    private int photoPosition;
    private SelectedPhotoItem selectedPhotoItem;
    private EditState state;
    /**
     * The photo with all kept edits. It is shown in the preview, rebuilt after each Done and
     * written into the item on leave.
     */
    private Bitmap editedImage;

    private ImageView previewImageView;
    /**
     * Non-null while a fragment is shown or still being removed. It blocks opening a second one.
     */
    private BaseEditFragment openedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The option fragments take their input from this activity and are not restored on their
        // own, so a saved fragment state is not handed on.
        super.onCreate(null);
        setContentView(R.layout.activity_edit_photo);

        // A missing extra gives 0, the first photo.
        photoPosition = getIntent().getIntExtra(PHOTO_POSITION_INTENT_KEY, 0);
        // A missing list or a position out of range ends the screen with no result set. For
        // example, position 3 with 3 photos is rejected.
        if (PhotoSelectionActivity.selectedPhotoItems == null
                || photoPosition < 0 || photoPosition >= PhotoSelectionActivity.selectedPhotoItems.size()) {
            finish();
            return;
        }
        selectedPhotoItem = PhotoSelectionActivity.selectedPhotoItems.get(photoPosition);
        // On the first visit this bitmap becomes the original in a new EditState.
        editedImage = selectedPhotoItem.imageBitmap;

        state = editStates.get(selectedPhotoItem);
        // A new state is put into editStates only by leave, so until then it exists only in this
        // activity.
        if (state == null) {
            state = new EditState(editedImage);
        }
        // The field and the state share one map, so FilterFragment's changes through the field
        // land in the state.
        filterIntensityHashMap = state.filterIntensityHashMap;

        TopNavBar topNavBar = new TopNavBar((ViewGroup) findViewById(R.id.top_bar));
        topNavBar.titleText.setText(getString(R.string.edit_photo_title));
        topNavBar.nextButtonText.setText(getString(R.string.edit_photo_done));
        // Back and Done both keep the edits; this screen has no path that discards them.
        topNavBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leave();
            }
        });
        topNavBar.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leave();
            }
        });

        previewImageView = findViewById(R.id.edit_photo_preview);
        previewImageView.setImageBitmap(editedImage);

        LinearLayout optionsHolder = findViewById(R.id.edit_photo_options);
        int padding = Utility.convertDpToPixel(16, this);
        // The buttons follow Option order, and each is tagged with its option for onClick.
        for (Option option : Option.values()) {
            TextView optionButton = new TextView(this);
            optionButton.setText(option.name);
            optionButton.setTag(option);
            optionButton.setGravity(Gravity.CENTER);
            optionButton.setPadding(padding, 0, padding, 0);
            optionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            optionButton.setTextColor(getResources().getColor(R.color.edit_photo_option_text));
            optionButton.setOnTouchListener(new PressedStateOnTouchListener());
            optionButton.setOnClickListener(this);
            optionsHolder.addView(optionButton, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onClick(View view) {
        // Only option buttons use this listener, and each carries its Option as tag.
        openOption((Option) view.getTag());
    }

    private void openOption(Option option) {
        // Taps are ignored while a fragment is open or its removal is still running.
        if (openedFragment != null) return;

        final BaseEditFragment fragment = createFragment(option);
        // Only the options before this one are applied. For FOCUS (ordinal 2) that means ADJUST
        // and FILTER, so the fragment edits the photo as it stands just before its own step.
        fragment.setMainEditableImage(applyEdits(state.originalImage, 0, option.ordinal()));
        fragment.setInactivePreviewImage(state.originalImage);
        fragment.setPreviewImage(editedImage);
        fragment.setReadyListener(new BaseEditFragment.ReadyListener() {
            @Override
            public void onReady() {
                // The adding animation is started, then finished after a fixed 300 ms.
                fragment.onAddingStarted();
                previewImageView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragment.onAddingFinished();
                    }
                }, 300);
            }
        });
        // Set before the commit, so a second tap is refused even before the fragment appears.
        openedFragment = fragment;

        getSupportFragmentManager().beginTransaction()
                .add(R.id.edit_photo_fragment_container, fragment)
                .commit();
    }

    /**
     * A fragment for the option, holding the option's kept state.
     */
    private BaseEditFragment createFragment(Option option) {
        // Each fragment gets this photo's kept values. Draw and Magic Brush share DrawFragment and
        // differ only in TYPE and which params of the item they get.
        switch (option) {
            case ADJUST: {
                AdjustmentFragment fragment = new AdjustmentFragment(option);
                fragment.setOptionValues(state.adjustmentValues);
                return fragment;
            }
            case FILTER: {
                FilterFragment fragment = new FilterFragment(option);
                fragment.setValues(state.filterValues);
                fragment.setRewardedIds(rewardedFilterIds);
                return fragment;
            }
            case FOCUS: {
                FocusFragment fragment = new FocusFragment(option);
                fragment.setValues(state.focusValues);
                return fragment;
            }
            case SHARPEN: {
                SharpenFragment fragment = new SharpenFragment(option);
                fragment.setValue(state.sharpenValue);
                return fragment;
            }
            case VIGNETTE: {
                VignetteFragment fragment = new VignetteFragment(option);
                fragment.setValue(state.vignetteValue);
                return fragment;
            }
            case DRAW:
            case MAGIC_BRUSH: {
                DrawFragment fragment = new DrawFragment(option,
                        option == Option.DRAW ? DrawFragment.TYPE.NORMAL : DrawFragment.TYPE.MAGIC_BRUSH);
                fragment.setDrawParams(option == Option.DRAW
                        ? selectedPhotoItem.drawParams : selectedPhotoItem.magicBrushParams);
                fragment.setRewardedIds(rewardedBrushIds);
                return fragment;
            }
            case EMOJI: {
                EmojiFragment fragment = new EmojiFragment(option);
                fragment.setLayerObjectList(state.emojiLayers);
                return fragment;
            }
            default: {
                StickerFragment fragment = new StickerFragment(option);
                fragment.setLayerObjectList(state.stickerLayers);
                fragment.setRewardedStickerImagesIds(rewardedStickerImagesIds);
                return fragment;
            }
        }
    }

    /**
     * Lays the kept edits of the options from fromOrdinal up to (not including) toOrdinal onto the
     * image. The image itself is never recycled; the steps between are.
     */
    private Bitmap applyEdits(Bitmap image, int fromOrdinal, int toOrdinal) {
        Bitmap result = image;
        for (int i = fromOrdinal; i < toOrdinal; i++) {
            Bitmap edited = applyEdit(result, Option.values()[i]);
            // An intermediate bitmap is recycled once the next step has made a new one. For
            // example, O to A to B recycles A and keeps O. A step that returns its input recycles
            // nothing, so the result can be the input itself.
            if (result != edited && result != image) {
                result.recycle();
            }
            result = edited;
        }
        return result;
    }

    private Bitmap applyEdit(Bitmap image, Option option) {
        switch (option) {
            case ADJUST:
                return AdjustmentFragment.editImage(image, this, state.adjustmentValues);
            case FILTER:
                return FilterFragment.editImage(image, this, state.filterValues);
            case FOCUS:
                return FocusFragment.editImage(image, this, state.focusValues);
            case SHARPEN:
                return SharpenFragment.editImage(image, this, state.sharpenValue);
            case VIGNETTE:
                return VignetteFragment.editImage(image, this, state.vignetteValue);
            case DRAW:
                return DrawFragment.editImage(image, selectedPhotoItem.drawParams);
            case MAGIC_BRUSH:
                return DrawFragment.editImage(image, selectedPhotoItem.magicBrushParams);
            case EMOJI:
                return LayerBaseFragment.editImage(image, state.emojiLayers);
            default:
                return LayerBaseFragment.editImage(image, state.stickerLayers);
        }
    }

    /**
     * What the preview of an option shows: its edited image with the kept edits of the options
     * after it. Runs off the UI thread (BaseEditFragment's editing task).
     */
    public Bitmap getPostEditedImage(Bitmap edited, Option option) {
        // For FILTER (ordinal 1) this applies FOCUS through STICKER. For STICKER the range is
        // empty and edited comes back as it is.
        return applyEdits(edited, option.ordinal() + 1, Option.values().length);
    }

    @Override
    public void onIndividualOptionEditingDone(BaseEditFragment fragment) {
        if (fragment instanceof AdjustmentFragment) {
            // Cloned so later writes to the fragment's array do not reach the kept state.
            state.adjustmentValues = ((AdjustmentFragment) fragment).getOptionValues().clone();
        } else if (fragment instanceof FilterFragment) {
            state.filterValues = ((FilterFragment) fragment).getValues().clone();
        } else if (fragment instanceof FocusFragment) {
            state.focusValues = ((FocusFragment) fragment).getValues().clone();
        } else if (fragment instanceof SharpenFragment) {
            state.sharpenValue = ((SharpenFragment) fragment).getValue();
        } else if (fragment instanceof VignetteFragment) {
            state.vignetteValue = ((VignetteFragment) fragment).getValue();
        } else if (fragment instanceof DrawFragment) {
            DrawFragment drawFragment = (DrawFragment) fragment;
            if (drawFragment.getType() == DrawFragment.TYPE.NORMAL) {
                // Draw params are stored on the item itself, and applyEdit reads them from there.
                selectedPhotoItem.drawParams = drawFragment.getDrawParams();
            } else {
                selectedPhotoItem.magicBrushParams = drawFragment.getDrawParams();
            }
        } else if (fragment instanceof EmojiFragment) {
            state.emojiLayers = ((EmojiFragment) fragment).getLayerObjectList();
        } else if (fragment instanceof StickerFragment) {
            state.stickerLayers = ((StickerFragment) fragment).getLayerObjectList();
        }

        // Rebuilt from the original rather than layered over editedImage, so an option's old edit
        // is replaced instead of doubled.
        editedImage = applyEdits(state.originalImage, 0, Option.values().length);
        previewImageView.setImageBitmap(editedImage);

        closeOption();
    }

    @Override
    public void onIndividualOptionEditingCanceled(BaseEditFragment fragment) {
        closeOption();
    }

    private void closeOption() {
        final BaseEditFragment fragment = openedFragment;
        if (fragment == null) return;

        // Touch is off during the 200 ms removal animation.
        setTouchEnabled(false);
        fragment.onRemovingStarted();
        previewImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // commitAllowingStateLoss lets the delayed removal go ahead even if the activity's
                // state was saved during the delay.
                getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                fragment.onRemovingFinished();
                // Cleared only after removal, so no option can open while the old fragment is
                // still leaving.
                openedFragment = null;
                setTouchEnabled(true);
            }
        }, 200);
    }

    @Override
    public void onBackPressed() {
        if (openedFragment != null) {
            // The open fragment handles back itself.
            openedFragment.onBackPressed();
        } else {
            leave();
        }
    }

    /**
     * Puts the edited photo back at its position and tells the caller which one it was.
     */
    private void leave() {
        // The item gets the edited bitmap, while the original stays in the state, so the next
        // visit rebuilds from it.
        selectedPhotoItem.imageBitmap = editedImage;
        // Keyed by the item. The WeakHashMap drops the entry once the item is no longer referenced
        // elsewhere.
        editStates.put(selectedPhotoItem, state);

        Intent result = new Intent();
        result.putExtra(PHOTO_POSITION_INTENT_KEY, photoPosition);
        setResult(RESULT_OK, result);
        finish();
    }
}

/*
 * Runs the drawing step of the photo editor: it places a PaintView over the image being edited,
 * puts undo, redo and clear buttons in the top bar, and offers size and opacity sliders plus
 * horizontal lists of draw options, brush tips and magic brushes. Strokes live in the PaintView's
 * brush list. onDone copies that list and the drawing area's size into drawParams, and the static
 * editImage later replays those brushes onto a full-size bitmap. Paid tips stay locked unless the
 * app is purchased or a rewarded ad was watched for that tip, and ids unlocked that way collect in
 * rewardedIds. Slider ranges depend on the PaintView's laid-out size, so they are computed in a
 * post callback after layout.
 */
package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Draw;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellarix.gif.maker.Helper.Helper;
import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.BaseEditFragment;
import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Draw.Brush.Brush;
import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Draw.Brush.SimplePen;
import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.EditPhotoActivity;
import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.Utils.Utility;
import com.mellarix.gif.maker.new_contents.StoreActivity;
import com.mellarix.gif.maker.new_contents.general.ColorPickerDialog;
import com.mellarix.gif.maker.new_contents.general.ListSpacingRecyclerItemDecoration;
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

public class DrawFragment extends BaseEditFragment implements SeekBar.OnSeekBarChangeListener, DrawOptionsAdapter.ClickListener, BrushTipsAdapter.SelectionListener, MagicBrushAdapter.SelectionListener, PaintView.DrawListener {
    /**
     * Set at construction and never changed. MAGIC_BRUSH swaps the option list for the magic brush
     * list, starts from magic brush 0 and uses smaller size limits.
     */
    private final TYPE type;

    /**
     * Brush size limits in pixels. They stay 0 until the post callback in onViewCreated computes
     * them from the PaintView's size.
     */
    private float MIN_BRUSH_SIZE;
    private float MAX_BRUSH_SIZE;
    private float DEFAULT_BRUSH_SIZE;
    public enum TYPE {
        NORMAL,
        MAGIC_BRUSH;
    }

    /**
     * The opacity slider spans 0.1 to 1, so its low end is 0.1 rather than 0. The PaintView starts
     * at full opacity.
     */
    private float MIN_BRUSH_OPACITY = 0.1f;
    private float MAX_BRUSH_OPACITY = 1f;
    private float DEFAULT_BRUSH_OPACITY = 1f;

    /**
     * Holds the result for the caller. setDrawParams passes values into it, onDone fills it from
     * the PaintView, and getDrawParams returns this same object.
     */
    private DrawParams drawParams = new DrawParams();

    private PaintView paintView;

    /**
     * Index 0 is the size slider and index 1 the opacity slider. Each SeekBar carries its index as
     * a tag, and the listener methods read that tag to tell the two apart.
     */
    private View[] seekItems = new View[2];

    private DrawOptionsAdapter drawOptionsAdapter;
    private BrushTipsAdapter brushTipsAdapter;

    /**
     * Index into showHideViews of the list now visible: 0 is the draw options list and 1 is the
     * brush tips list. It starts at 0, and onDone and onCancel treat a value of 1 as a signal to
     * step back instead of leaving.
     */
    private int showHideViewsShowIndex;
    private List<View> showHideViews = new ArrayList<>();
    private MagicBrushAdapter magicBrushAdapter;
    /**
     * The brush kind restored when switching from ERASE back to BRUSH. It is updated whenever a
     * brush tip or magic brush is picked.
     */
    private Brush lastBrush = BrushTipData.getBrush(0);


    private RewardedAd rewardedAd;
    /**
     * Ids of paid tips unlocked by a rewarded ad. setRewardedIds stores the given list itself, so
     * ids added after a reward also appear in the caller's list.
     */
    private List<Integer> rewardedIds = new ArrayList<>();
    /**
     * Id of the locked tip that the premium dialog was opened for. The reward callback unlocks
     * this id, so only the tip tapped most recently before watching gets unlocked.
     */
    private int currentBrushTipIdForReward;


    /**
     * Entries of the draw options list, each with a label and an icon. onDrawOptionClicked decides
     * what each entry does.
     */
    public enum DrawOption {
        BRUSH("Brush", R.drawable.draw_brush_icon),
        ERASE("Erase", R.drawable.draw_erase_icon),
        BRUSH_TIP("Brush Tip", R.drawable.draw_brush_tip_icon),
        COLOR("Color", R.drawable.draw_color_icon);

        private final String name;
        private final int iconId;

        DrawOption(String name, int iconId) {
            this.name = name;
            this.iconId = iconId;
        }

        public String getName() {
            return name;
        }

        public int getIconId() {
            return iconId;
        }
    }


    public DrawFragment(EditPhotoActivity.Option option, TYPE type) {
        super(option);
        this.type = type;
    }

    public void setRewardedIds(List<Integer> rewardedIds) {
        this.rewardedIds = rewardedIds;
    }

    /**
     * A null argument leaves the current params untouched. Otherwise the values are passed to set
     * on the existing object rather than replacing the field, so the reference returned by
     * getDrawParams stays the same.
     */
    public void setDrawParams(DrawParams drawParams) {
        if (drawParams != null) {
            this.drawParams.set(drawParams);
        }
    }

    public DrawParams getDrawParams() {
        return drawParams;
    }

    public TYPE getType() {
        return type;
    }

    /**
     * Replays saved strokes onto a copy of originalBitmap. The strokes are first drawn on a
     * transparent bitmap the size of the drawing area. That layer is then scaled by the ratio of
     * the original's longer side to the matching side of the area and drawn over the copy at the
     * top-left corner. With no strokes, or an area smaller than 1 pixel, the original itself is
     * returned, not a copy.
     */
    public static Bitmap editImage(Bitmap originalBitmap, DrawParams drawParams) {
        if (drawParams == null || drawParams.brushes == null || drawParams.brushes.size() < 1 || drawParams.width < 1 || drawParams.height < 1) {
            return originalBitmap;
        }

        Bitmap bitmap = Bitmap.createBitmap(drawParams.width, drawParams.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        for (Brush brush : drawParams.brushes) {
            brush.draw(canvas);
        }

        Bitmap edited = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas editedCanvas = new Canvas(edited);

        editedCanvas.drawBitmap(originalBitmap, 0f, 0f, null);

        // Example: a 2000x1000 original is wider than tall, so with a 1000x500 drawing area factor
        // = 2000 / 1000 = 2. A 900x1200 original with a 600x800 area uses heights instead: 1200 /
        // 800 = 1.5.
        float factor;
        if (edited.getWidth() > edited.getHeight()) {
            factor = edited.getWidth() / ((float) drawParams.width);
        } else {
            factor = edited.getHeight() / ((float) drawParams.height);
        }

        // The scale affects only the stroke layer; the original was already drawn at 1:1.
        editedCanvas.save();
        editedCanvas.scale(factor, factor);

        editedCanvas.drawBitmap(bitmap, 0f, 0f, null);
        editedCanvas.restore();

        // Only the temporary stroke layer is recycled. originalBitmap is left to the caller, and
        // the new bitmap is returned.
        bitmap.recycle();

        return edited;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Magic mode replaces the normal brush 0 set at field initialisation with magic brush 0.
        // Building it needs a context, so it waits until the view exists.
        if (type == TYPE.MAGIC_BRUSH) {
            lastBrush = BrushTipData.getMagicBrush(0, getContext());
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) optionsHolderFL.getLayoutParams();
        layoutParams.topMargin = 0;
        layoutParams.bottomMargin = 0;
        optionsHolderFL.requestLayout();

        // The base fragment's next button is emptied and refilled with undo, redo and clear
        // controls. setStateOfUndoRedoClearButton later looks these up inside the same container.
        FrameLayout nextButton = topNavBar.nextButton;
        nextButton.removeAllViews();
        getLayoutInflater().inflate(R.layout.draw_top_bar_right_layout, nextButton, true);
        nextButton.findViewById(R.id.undo_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undo();
            }
        });
        nextButton.findViewById(R.id.redo_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redo();
            }
        });
        nextButton.findViewById(R.id.clear_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });

        getLayoutInflater().inflate(R.layout.fragment_edit_draw_options_view, optionsHolderFL, true);
        LinearLayout seekBarHolder = optionsHolderFL.findViewById(R.id.seek_bars_holder);
        // Builds both slider rows from the same layout. Every row except the last gets a 7dp
        // bottom gap. The rows stay invisible until the post callback has set their ranges and
        // starting positions.
        for (int i = 0; i < seekItems.length; i++) {
            seekItems[i] = getLayoutInflater().inflate(R.layout.draw_seek_item, seekBarHolder, false);

            if (i < seekItems.length - 1) {
                LinearLayout.LayoutParams seekItemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                seekItemParams.bottomMargin = Utility.convertDpToPixel(7, getContext());
                seekBarHolder.addView(seekItems[i], seekItemParams);
            } else {
                seekBarHolder.addView(seekItems[i]);
            }

            seekItems[i].setVisibility(View.INVISIBLE);
            TextView nameTxt = seekItems[i].findViewById(R.id.name_text);
            SeekBar seekBar = seekItems[i].findViewById(R.id.seek_bar);
            // The tag is the row index, which onProgressChanged and the touch callbacks read back.
            seekBar.setTag(i);
            seekBar.setOnSeekBarChangeListener(this);
            nameTxt.setText(i == 0 ? "Size" : "Opacity");
        }

        {
            RecyclerView recycler = optionsHolderFL.findViewById(R.id.options_recycler);
            drawOptionsAdapter = new DrawOptionsAdapter();
            drawOptionsAdapter.setClickListener(this);
            ListSpacingRecyclerItemDecoration spaceItemDecoration = new ListSpacingRecyclerItemDecoration(Utility.convertDpToPixel(5, getContext()), 0);

            recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            recycler.setAdapter(drawOptionsAdapter);
            recycler.addItemDecoration(spaceItemDecoration);

            // This list becomes index 0 of showHideViews, and the brush tips list below becomes
            // index 1, matching the values of showHideViewsShowIndex.
            showHideViews.add(recycler);
        }
        {
            RecyclerView recycler = optionsHolderFL.findViewById(R.id.brush_tips_recycler);
            brushTipsAdapter = new BrushTipsAdapter(this);
            brushTipsAdapter.setSelectionListener(this);
            ListSpacingRecyclerItemDecoration spaceItemDecoration = new ListSpacingRecyclerItemDecoration(Utility.convertDpToPixel(5, getContext()), 0);

            recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            recycler.setAdapter(brushTipsAdapter);
            recycler.addItemDecoration(spaceItemDecoration);

            showHideViews.add(recycler);
        }

        // The magic brush list is not added to showHideViews, so showView never animates it. Its
        // visibility is fixed by type at the end of this method.
        RecyclerView magicBrushRecycler = optionsHolderFL.findViewById(R.id.magic_brush_recycler);
        magicBrushAdapter = new MagicBrushAdapter(this);
        magicBrushAdapter.setSelectionListener(this);
        ListSpacingRecyclerItemDecoration magicSpaceItemDecoration = new ListSpacingRecyclerItemDecoration(Utility.convertDpToPixel(5, getContext()), 0);

        magicBrushRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        magicBrushRecycler.setAdapter(magicBrushAdapter);
        magicBrushRecycler.addItemDecoration(magicSpaceItemDecoration);

        // The PaintView starts with gray, full-opacity strokes over the editable image. It
        // receives drawParams' brush list so earlier strokes can show again, and its listener
        // reports stroke list changes back here.
        paintView = new PaintView(getContext());
        paintView.setMainImageBitmap(mainEditableImage);
        paintView.setKindOfBrush(lastBrush);
        paintView.setBrushColor(Color.GRAY);
        paintView.setBrushOpacity(DEFAULT_BRUSH_OPACITY);
        paintView.setBrushes(drawParams.brushes);
        paintView.setDrawListener(this);

        preview.addView(paintView);

        // Runs after layout, once the PaintView has a size. The size limits are fractions of the
        // average of its width and height. For 800x600 the average is 700, giving min 7, max 175
        // and default 21 pixels; in magic mode max becomes 49 and default 14.
        paintView.post(new Runnable() {
            @Override
            public void run() {
                float length = (paintView.getWidth() + paintView.getHeight()) / 2f;
                MIN_BRUSH_SIZE = length * 0.01f;
                MAX_BRUSH_SIZE = length * 0.25f;
                DEFAULT_BRUSH_SIZE = length * 0.03f;

                if (getType() == TYPE.MAGIC_BRUSH) {
                    MAX_BRUSH_SIZE = length * 0.07f;
                    DEFAULT_BRUSH_SIZE = length * 0.02f;
                }
                paintView.setBrushSize(DEFAULT_BRUSH_SIZE);

                for (int i = 0; i < seekItems.length; i++) {
                    seekItems[i].setVisibility(View.VISIBLE);
                    SeekBar seekBar = seekItems[i].findViewById(R.id.seek_bar);

                    // Converts the default size and opacity into slider positions over
                    // 0..getMax(). The label text is refreshed right after.
                    seekBar.setProgress((int) (i == 0 ?
                            Helper.mapValueToNewRange(DEFAULT_BRUSH_SIZE, MIN_BRUSH_SIZE, MAX_BRUSH_SIZE, 0, seekBar.getMax()) :
                            Helper.mapValueToNewRange(DEFAULT_BRUSH_OPACITY, MIN_BRUSH_OPACITY, MAX_BRUSH_OPACITY, 0, seekBar.getMax())));
                    setSeekBarProgressText(i);
                }
            }
        });

        // The buttons and option tiles are synced with the PaintView's state at once, since it may
        // already hold strokes from drawParams.
        setStateOfUndoRedoClearButton();
        setDrawOptionColorButtonColor();
        setEraseButtonState();

        if (getType() == TYPE.NORMAL) {
            showHideViews.get(0).setVisibility(View.VISIBLE);
            magicBrushRecycler.setVisibility(View.INVISIBLE);
        } else if (getType() == TYPE.MAGIC_BRUSH) {
            showHideViews.get(0).setVisibility(View.INVISIBLE);
            magicBrushRecycler.setVisibility(View.VISIBLE);
        }

        // Starts loading a rewarded ad early, so one can be ready when a locked tip's premium
        // dialog offers it.
        createAndLoadRewardedAd();
    }

    /**
     * Erase is enabled only while at least one stroke exists. notifyDataSetChanged rebinds every
     * option tile so the change shows.
     */
    private void setEraseButtonState() {
        drawOptionsAdapter.setEraseButtonEnabled(paintView.getBrushes().size() > 0);
        drawOptionsAdapter.notifyDataSetChanged();
    }

    private void setDrawOptionColorButtonColor() {
        drawOptionsAdapter.setColorButtonColor(paintView.getBrushColor());
        drawOptionsAdapter.notifyDataSetChanged();
    }

    /**
     * Each button's enabled state and tint follow canUndo, canRedo and canClear on the PaintView.
     * Clear is a text view, so it gets a text color instead of an image tint.
     */
    private void setStateOfUndoRedoClearButton() {
        FrameLayout topRightView = topNavBar.nextButton;
        ImageButton undo = topRightView.findViewById(R.id.undo_btn);
        ImageButton redo = topRightView.findViewById(R.id.redo_btn);
        TextView clear = topRightView.findViewById(R.id.clear_btn);

        // Buttons that are enabled get tinted content_color_primary and disabled ones get
        // text_color_light.
        int enabledColor = getContext().getResources().getColor(R.color.content_color_primary);
        int disabledColor = getContext().getResources().getColor(R.color.text_color_light);

        ColorStateList enabledColorStateList = ColorStateList.valueOf(enabledColor);
        ColorStateList disabledColorStateList = ColorStateList.valueOf(disabledColor);

        if (paintView.canUndo()) {
            undo.setEnabled(true);
            ImageViewCompat.setImageTintList(undo, enabledColorStateList);
        } else {
            undo.setEnabled(false);
            ImageViewCompat.setImageTintList(undo, disabledColorStateList);
        }

        if (paintView.canRedo()) {
            redo.setEnabled(true);
            ImageViewCompat.setImageTintList(redo, enabledColorStateList);
        } else {
            redo.setEnabled(false);
            ImageViewCompat.setImageTintList(redo, disabledColorStateList);
        }

        if (paintView.canClear()) {
            clear.setEnabled(true);
            clear.setTextColor(enabledColor);
        } else {
            clear.setEnabled(false);
            clear.setTextColor(disabledColor);
        }
    }

    /**
     * paintView is null until onViewCreated has run. Each of these actions refreshes the top bar
     * afterwards, because it can change what canUndo, canRedo and canClear report.
     */
    private void undo() {
        if (paintView != null) {
            paintView.unDo();
            setStateOfUndoRedoClearButton();
        }
    }

    private void redo() {
        if (paintView != null) {
            paintView.redo();
            setStateOfUndoRedoClearButton();
        }
    }

    private void clear() {
        if (paintView != null) {
            paintView.clear();
            setStateOfUndoRedoClearButton();
        }
    }

    /**
     * Called by the PaintView when strokes may have been added or removed. It refreshes the top
     * bar buttons and the erase tile.
     */
    @Override
    public void onBrushListSizeMightChanged(PaintView paintView) {
        setStateOfUndoRedoClearButton();
        setEraseButtonState();
    }

    /**
     * BRUSH gives the PaintView a fresh instance of the last chosen brush kind through createNew.
     * ERASE uses a plain SimplePen in eraser mode. BRUSH_TIP swaps the options list for the brush
     * tips list. COLOR opens a picker seeded with the current color, and the chosen color also
     * recolors the COLOR tile.
     */
    @Override
    public void onDrawOptionClicked(DrawOption option) {
        if (option == DrawOption.BRUSH) {
            paintView.setBrushType(Brush.TYPE.BRUSH);
            paintView.setKindOfBrush(lastBrush.createNew());
        } else if (option == DrawOption.ERASE) {
            paintView.setBrushType(Brush.TYPE.ERASER);
            paintView.setKindOfBrush(new SimplePen());
        } else if (option == DrawOption.BRUSH_TIP) {
            showView(1);
        } else if (option == DrawOption.COLOR) {
            ColorPickerDialog dialog = new ColorPickerDialog(getContext());
            dialog.setInitialColor(paintView.getBrushColor());
            dialog.setColorListener(color -> {
                paintView.setBrushColor(color);
                setDrawOptionColorButtonColor();
            });
            dialog.create();
            dialog.show();
        }
    }

    /**
     * Returning false stops the adapter from selecting the item. An item with id STORE_ITEM_ID opens
     * the store instead, and a locked item opens the premium dialog.
     */
    @Override
    public boolean onPreSelectBrush(int position, Drawable iconDrawable) {
        // The store entry is checked first, before the cast to BrushTipItem below. It opens the
        // store without selecting anything.
        if (brushTipsAdapter.getBrushTipItems().get(position).getId() == BrushTipData.STORE_ITEM_ID) {
            startActivity(new Intent(getContext(), StoreActivity.class));
            return false;
        }
        if (isBrushItemLocked(position)) {
            // Remembered so the reward callback knows which tip to unlock if the user watches an
            // ad from this dialog.
            currentBrushTipIdForReward = ((BrushTipItem) brushTipsAdapter.getBrushTipItems().get(position)).getId();

            PremiumDialog dialog = new PremiumDialog(getContext());
            dialog.setButtonClickListener(premiumDialogButtonClickListener);
            dialog.setContentDrawable(iconDrawable);
            dialog.create();
            dialog.show();

            return false;
        }
        return true;
    }

    @Override
    public void onBrushTipSelected(int position) {
        // Unlike the BRUSH option, this uses the brush from BrushTipData as is. It also becomes
        // lastBrush for later BRUSH taps.
        lastBrush = BrushTipData.getBrush(brushTipsAdapter.getBrushTipItems().get(position).getId());
        paintView.setKindOfBrush(lastBrush);
    }

    @Override
    public boolean onPreSelectMagicBrush(int position, Drawable iconDrawable) {
        // Same flow as onPreSelectBrush, but for the magic brush list. A reward here goes through
        // the same currentBrushTipIdForReward and rewardedIds.
        if (magicBrushAdapter.getBrushTipItems().get(position).getId() == BrushTipData.STORE_ITEM_ID) {
            startActivity(new Intent(getContext(), StoreActivity.class));
            return false;
        }
        if (isMagicBrushItemLocked(position)) {
            currentBrushTipIdForReward = ((BrushTipItem) magicBrushAdapter.getBrushTipItems().get(position)).getId();

            PremiumDialog dialog = new PremiumDialog(getContext());
            dialog.setButtonClickListener(premiumDialogButtonClickListener);
            dialog.setContentDrawable(iconDrawable);
            dialog.create();
            dialog.show();

            return false;
        }
        return true;
    }

    @Override
    public void onMagicBrushSelected(int position) {
        // Magic brushes are built with a context, unlike normal brush tips.
        lastBrush = BrushTipData.getMagicBrush(magicBrushAdapter.getBrushTipItems().get(position).getId(), getContext());
        paintView.setKindOfBrush(lastBrush);
    }

    public boolean isBrushItemLocked(int position) {
        return isBrushItemLocked((BrushTipItem) brushTipsAdapter.getBrushTipItems().get(position));
    }

    public boolean isMagicBrushItemLocked(int position) {
        return isBrushItemLocked((BrushTipItem) magicBrushAdapter.getBrushTipItems().get(position));
    }

    /**
     * A tip is locked only when it is paid, the app has not been purchased, and its id is not in
     * rewardedIds. Free tips are never locked.
     */
    public boolean isBrushItemLocked(BrushTipItem item) {
        if (!item.isPaid())
            return false;

        if (SharedPrefsUtil.isAppPurchased(getContext())) {
            return false;
        }

        if (rewardedIds.contains(item.getId())) {
            return false;
        }

        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for user drags and for setProgress in the post callback alike. The label always
        // shows the position scaled to 1..100, while the value sent to the PaintView uses that
        // slider's own range.
        setSeekBarProgressText((Integer) seekBar.getTag());

        if ((Integer) seekBar.getTag() == 0) {
            float value = Helper.mapValueToNewRange(progress, 0, seekBar.getMax(), MIN_BRUSH_SIZE, MAX_BRUSH_SIZE);
            paintView.setBrushSize(value);
        } else {
            float value = Helper.mapValueToNewRange(progress, 0, seekBar.getMax(), MIN_BRUSH_OPACITY, MAX_BRUSH_OPACITY);
            paintView.setBrushOpacity(value);
        }
    }

    /**
     * While dragging, the numeric value fades in over the row's name; onStopTrackingTouch fades
     * them back.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        showSeekBarProgressValue((Integer) seekBar.getTag());
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        hideSeekBarProgressValue((Integer) seekBar.getTag());
    }

    @Override
    protected void onDone() {
        // When the brush tips list is showing, Done only returns to the options list; the edit is
        // saved on a second press.
        if (showHideViewsShowIndex == 1) {
            showView(0);
            return;
        }

        // Saves the strokes and the drawing area's size; editImage needs that size to scale the
        // strokes up to the full-size image.
        drawParams.brushes = paintView.getBrushes();
        drawParams.width = paintView.getDrawWidth();
        drawParams.height = paintView.getDrawHeight();

        super.onDone();
    }

    @Override
    protected void onCancel() {
        // In the same way, Cancel first closes the brush tips list before leaving.
        if (showHideViewsShowIndex == 1) {
            showView(0);
            return;
        }
        super.onCancel();
    }

    /**
     * Loads one ad into rewardedAd. If loading or showing fails, rewardedAd goes back to null and
     * nothing is reloaded. After the user dismisses a shown ad, a new one is loaded so one is
     * ready for the next locked tip.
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
                                // Called when ad is dismissed.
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
     * Rebinds both tip lists on return to this screen, for example from the store opened by a tip
     * or by the premium dialog, so their rows reflect current data.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (brushTipsAdapter != null) {
            brushTipsAdapter.notifyDataSetChanged();
        }
        if (magicBrushAdapter != null) {
            magicBrushAdapter.notifyDataSetChanged();
        }
    }

    private void showSeekBarProgressValue(int index) {
        View seekItem = seekItems[index];
        seekItem.findViewById(R.id.value_text).animate().alpha(1).start();
        seekItem.findViewById(R.id.name_text).animate().alpha(0).start();
    }

    private void hideSeekBarProgressValue(int index) {
        View seekItem = seekItems[index];
        seekItem.findViewById(R.id.value_text).animate().alpha(0).start();
        seekItem.findViewById(R.id.name_text).animate().alpha(1).start();
    }

    /**
     * Maps the current position from 0..getMax() onto 1..100 and shows it truncated to a whole
     * number.
     */
    private void setSeekBarProgressText(int index) {
        View seekView = seekItems[index];
        SeekBar seekBar = seekView.findViewById(R.id.seek_bar);
        TextView progressTxt = seekView.findViewById(R.id.value_text);
        float progress = Helper.mapValueToNewRange(seekBar.getProgress(), 0, seekBar.getMax(), 1f, 100f);

        progressTxt.setText("" + (int) progress);
    }

    /**
     * Cross-fades over 200 ms from the current list to the one at index. The index updates at
     * once, so a repeat call for the same index returns early. The hidden list is set INVISIBLE
     * rather than GONE, so it keeps its layout space.
     */
    private void showView(int index) {
        if (showHideViewsShowIndex == index) {
            return;
        }

        View show = showHideViews.get(index);
        View hide = showHideViews.get(showHideViewsShowIndex);
        showHideViewsShowIndex = index;

        show.setAlpha(0);
        show.setVisibility(View.VISIBLE);
        show.animate().alpha(1).setDuration(200).start();

        hide.setAlpha(1);
        hide.setVisibility(View.VISIBLE);
        hide.animate().alpha(0).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                hide.setVisibility(View.INVISIBLE);
            }
        }).start();
    }

    /**
     * Shared by the brush tip and magic brush premium dialogs. Watching an ad adds
     * currentBrushTipIdForReward to rewardedIds once the reward is earned and rebinds both lists.
     * With no ad loaded, only a message is shown.
     */
    private PremiumDialog.ButtonClickListener premiumDialogButtonClickListener = new PremiumDialog.ButtonClickListener() {
        @Override
        public void onWatchAdClicked() {
            if (rewardedAd != null) {
                rewardedAd.show(parentActivity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        rewardedIds.add(currentBrushTipIdForReward);
                        brushTipsAdapter.notifyDataSetChanged();
                        magicBrushAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                Toast.makeText(parentActivity, getString(R.string.ad_not_available_message), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onPurchaseButtonClicked() {
            try {
                Intent intent = new Intent(getContext(), StoreActivity.class);
                startActivity(intent);
            } catch (Exception e) {
            }
        }

        @Override
        public void onCancelButtonClicked() {
        }
    };
}

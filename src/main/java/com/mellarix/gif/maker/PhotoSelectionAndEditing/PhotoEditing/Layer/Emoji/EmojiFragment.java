/*
 * Builds the emoji picker panel for the photo editor and turns each picked emoji into an
 * EmojiLayerObject handed to addLayerObject. onViewCreated sizes a FrameLayout and adds it to
 * optionsHolderFL. It then fills the panel with eight categories through EmojiViewMaker and adds a
 * tab-bar button that slides the panel away and back. The EmojiCompat load state decides whether
 * emoji are filtered to those with glyphs or used raw. The view maker lives from onViewCreated
 * until onDestroy.
 */
package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Layer.Emoji;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.emoji2.text.EmojiCompat;

import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.EditPhotoActivity;
import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Layer.LayerBaseFragment;
import com.mellarix.gif.maker.R;
import com.mellarix.gif.maker.Utils.Utility;
import com.pronovice.android.andromoji.EmojiCategory;
import com.pronovice.android.andromoji.EmojiViewMaker;
import com.pronovice.android.andromoji.emoji_data.Cars;
import com.pronovice.android.andromoji.emoji_data.Electr;
import com.pronovice.android.andromoji.emoji_data.Flag;
import com.pronovice.android.andromoji.emoji_data.Food;
import com.pronovice.android.andromoji.emoji_data.Nature;
import com.pronovice.android.andromoji.emoji_data.People;
import com.pronovice.android.andromoji.emoji_data.Sport;
import com.pronovice.android.andromoji.emoji_data.Symbols;

import java.util.ArrayList;
import java.util.List;

public class EmojiFragment extends LayerBaseFragment {

    /**
     * Hosts the picker; its height is set once in onViewCreated and its y is animated by the
     * hide/show button.
     */
    private FrameLayout optionView;
    /**
     * Flipped on each button click and read to choose both the icon rotation and the panel's
     * target y.
     */
    private boolean emojiViewHidden;
    /**
     * Null until setupEmojis runs and again after onDestroy.
     */
    private EmojiViewMaker emojiViewMaker;

    public EmojiFragment(EditPhotoActivity.Option option) {
        super(option);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {

        Point screenSize = Utility.getScreenSize(getContext());

        // Space left after the screen width and two top-bar heights are taken from the screen
        // height; e.g. a 1080x2280 screen with 150 px bars gives 2280 - 1080 - 300 = 900 px.
        int h = (int) (screenSize.y -
                screenSize.x -
                getResources().getDimension(R.dimen.top_bar_height) * 2);

        int minH = Utility.convertDpToPixel(200, getContext());

        optionView = new FrameLayout(getContext());
        optionsHolderFL.addView(optionView);
        // Layout params exist only after addView, so the height is set afterwards; the 200 dp
        // floor covers screens where h comes out small or negative.
        optionView.getLayoutParams().height = Math.max(h, minH);

        if (EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            setupEmojis(true);
        } else {
            setupEmojis(false);
        }

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAddingFinished() {
        super.onAddingFinished();
    }

    private void setupEmojis(boolean emojiCompatSupported) {

        ArrayList<EmojiCategory> emojiCategoryList = new ArrayList<>();

        addEmojiCategory(People.getData(), emojiCategoryList, emojiCompatSupported);
        addEmojiCategory(Nature.getData(), emojiCategoryList, emojiCompatSupported);
        addEmojiCategory(Food.getData(), emojiCategoryList, emojiCompatSupported);
        addEmojiCategory(Sport.getData(), emojiCategoryList, emojiCompatSupported);
        addEmojiCategory(Cars.getData(), emojiCategoryList, emojiCompatSupported);
        addEmojiCategory(Electr.getData(), emojiCategoryList, emojiCompatSupported);
        addEmojiCategory(Symbols.getData(), emojiCategoryList, emojiCompatSupported);
        addEmojiCategory(Flag.getData(), emojiCategoryList, emojiCompatSupported);

        emojiViewMaker = new EmojiViewMaker(getContext())
                .setFragmentManager(getChildFragmentManager())
                .setParentView(optionView)
                .setBackgroundColor(getResources().getColor(R.color.bg_color_primary))
                .setTabbedBarBackgroundColor(getResources().getColor(R.color.content_color_secondary))
                .setEmojiCategoryList(emojiCategoryList)
                .setEmojiSelectionListener(new EmojiViewMaker.EmojiSelectionListener() {
                    // Each pick creates a fresh layer holding only the selected text; the category
                    // and index are not used.
                    @Override
                    public void onEmojiSelected(EmojiCategory category, int selectedEmojiIndex, CharSequence selectedEmoji) {

                        EmojiLayerObject emojiLayerObject = new EmojiLayerObject();
                        emojiLayerObject.setEmojiText(selectedEmoji);
                        addLayerObject(emojiLayerObject);
                    }
                }).makeView();

        final ImageView imageView = new ImageView(getContext());
        emojiViewMaker.getTabbedBarExtraView().addView(imageView);
        int size = Utility.convertDpToPixel(50, getContext());
        imageView.getLayoutParams().width = size;
        imageView.getLayoutParams().height = size;

        imageView.setImageResource(R.drawable.emoji_bar_show_hide_icon_btn);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                emojiViewHidden = !emojiViewHidden;

                imageView.animate().rotation(emojiViewHidden ? 180f : 0).setDuration(200).start();

                // Moving down by the panel height minus the tab bar height leaves only the tab bar
                // on screen; e.g. a 900 px panel with a 150 px bar moves to y = 750, and the next
                // click returns it to 0.
                optionView.animate()
                        .y(emojiViewHidden ? optionView.getHeight() - emojiViewMaker.getTabbedBar().getHeight() : 0)
                        .setDuration(200).start();

            }
        });
    }

    /**
     * Builds one category from a raw array: with EmojiCompat loaded, each emoji is processed and
     * kept only if hasEmojiGlyph reports a glyph, so unsupported ones drop out of the picker;
     * otherwise every entry is kept unchanged.
     */
    private void addEmojiCategory(CharSequence[] emojiArray, List<EmojiCategory> emojiCategories,
                         boolean emojiCompatSupported) {
        List<CharSequence> emoji = new ArrayList<>();

        EmojiCompat emojiCompat = EmojiCompat.get();

        for (int i = 0; i < emojiArray.length; i++) {
            if (!emojiCompatSupported) {
                emoji.add(emojiArray[i]);
            } else {
                CharSequence processedEmoji = emojiCompat.process(emojiArray[i]);
                if (emojiCompat.hasEmojiGlyph(processedEmoji)) {
                    emoji.add(processedEmoji);
                }
            }
        }

        // The first surviving emoji becomes the tab icon; a category emptied by filtering gets an
        // empty string instead.
        emojiCategories.add(new EmojiCategory(emoji, emoji.size() > 0 ? emoji.get(0): ""));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Guarded because onDestroy can run without onViewCreated having built the picker.
        if (emojiViewMaker != null) {
            emojiViewMaker.destroyView();
            emojiViewMaker = null;
        }
    }

    @Override
    protected String getTitleText() {
        return "Emoji";
    }
}

/*
 * Builds the fixed catalogue of selectable entries for one editing feature. The constructor reads
 * the feature's id and picks one of four setup methods. Each method fills the public featureItems
 * list with FeatureItem objects, and each of those holds one or more FeatureSubItem entries tagged
 * with the feature id, item id and sub item id. All four methods work through the shared scratch
 * fields itemId, subItemId and featureItem in the same steps: set the item id, create a fresh
 * FeatureItem, append its sub items, then add the item to the list. List order is insertion order,
 * not id order, and every method ends with an entry under premiumPurchaseButtonId.
 */
package com.mellarix.gif.maker.Feature;

import com.mellarix.gif.maker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance serves one feature and is filled completely inside the constructor. Nothing in
 * this class adds to featureItems afterwards, so once construction returns the list already holds
 * the whole catalogue for that feature.
 */
public class FeatureData
{
    /**
     * Passed where a drawable resource id is expected. Every filter entry except the premium one
     * uses it, while particle, frame and animation entries pass real drawables.
     */
    public static final int nullImageId = -1;
    /**
     * Negative like the other sentinels here, so it stays apart from the ordinary item ids in this
     * class, which are all zero or above.
     */
    public static final int comingSoonItemId = -100;
    /**
     * Item id of the Random entry in setupAnimations. That entry sits just before premium, has a
     * single sub item 0 and sets one style.
     */
    public static final int randomAnimationId = -50;
    /**
     * Sub item id that stands beside or instead of numbered sub items. In Move, Rotate and Flip it
     * follows sub items 1 to 4; in Colors it is the only sub item.
     */
    public static final int mixedSubItemId = -150;
    /**
     * Item id of the closing entry in each setup method. For any of the four handled features, the
     * last element of featureItems carries this id and the premium_feature_icon drawable.
     */
    public static final int premiumPurchaseButtonId = -160;

    /**
     * Order is insertion order, not id order: among particles, Star2 with id 16 is at index 2. The
     * list stays empty when the feature matches none of the four branches in the constructor.
     */
    public final List<FeatureItem> featureItems = new ArrayList<>();

    /**
     * Scratch reference to the item being built. Every block must assign a new FeatureItem before
     * adding sub items; otherwise the new sub items would land in the previous item, which the
     * list already holds by reference.
     */
    private FeatureItem featureItem;
    /**
     * Copied from the Feature before any setup method runs, because every FeatureSubItem built
     * below takes it as its first argument.
     */
    private final int featureId;
    /**
     * Scratch id for the current item, shared by all blocks. It must be set before the FeatureItem
     * is created, since both the item constructor and each sub item read it.
     */
    private int itemId;
    /**
     * Scratch id for the next sub item. Each block resets it because the previous block leaves its
     * last value here; after Move, for example, it still holds mixedSubItemId.
     */
    private int subItemId;

    /**
     * The feature id is read first, so a null feature throws NullPointerException before any
     * branch is tested. A feature other than the four tested leaves featureItems empty with no
     * error.
     */
    public FeatureData(Feature feature)
    {
        featureId = feature.getFeatureId();
        // At most one branch runs, so each instance holds a single feature's catalogue. There is
        // no final else to catch other features.
        if (feature == Feature.ANIMATION)
        {
            setupAnimations();
        }
        else if (feature == Feature.PARTICLE)
        {
            setupParticles();
        }
        else if (feature == Feature.FRAME)
        {
            setupFrames();
        }
        else if (feature == Feature.FILTER)
        {
            setupFilters();
        }
    }

    /**
     * Adds eighteen particle items and then the premium entry, each with one sub item of id 0
     * whose label and drawable are given directly. Ids run 0, 1, 16, 2, 28 and so on, so from the
     * third element onward an item's index in featureItems and its item id differ.
     */
    private void setupParticles()
    {
        itemId = 0;
        // The None entry at id 0 comes first. With a single sub item, both the item id and the sub
        // item id are 0.
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        // The sixth constructor argument is false in every entry built in this class; only the
        // seventh varies between entries.
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "None", R.drawable.particle_none_1, false, false));
        // Adding completes the item. Later blocks reassign featureItem, but this instance stays
        // reachable through the list.
        featureItems.add(featureItem);

        itemId = 1;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Star1", R.drawable.particle_star_1, false, false));
        featureItems.add(featureItem);

        // Id 16 is placed third, which shifts every following item: Bubble, with id 2, ends up at
        // index 3.
        itemId = 16;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        // Star2 is the first particle entry that passes true as the last argument.
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Star2", R.drawable.particle_star2_1, false, true));
        featureItems.add(featureItem);

        itemId = 2;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Bubble", R.drawable.particle_bubble_1, false, false));
        featureItems.add(featureItem);

        itemId = 28;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Theater", R.drawable.particle_theater_1, false, true));
        featureItems.add(featureItem);

        itemId = 6;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Petals", R.drawable.particle_petals_1, false, true));
        featureItems.add(featureItem);

        itemId = 30;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Cosmic", R.drawable.particle_cosmic_1, false, false));
        featureItems.add(featureItem);

        itemId = 11;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Lightning", R.drawable.particle_lightning_1, false, false));
        featureItems.add(featureItem);

        itemId = 10;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Autumn", R.drawable.particle_autumn_1, false, true));
        featureItems.add(featureItem);

        itemId = 21;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Snowflake", R.drawable.particle_snowflake_1, false, true));
        featureItems.add(featureItem);

        itemId = 24;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Bokeh1", R.drawable.particle_bokeh1_1, false, false));
        featureItems.add(featureItem);

        itemId = 31;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Spark", R.drawable.particle_spark_1, false, true));
        featureItems.add(featureItem);

        itemId = 5;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Heart1", R.drawable.particle_heart_1, false, false));
        featureItems.add(featureItem);

        itemId = 17;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Heart2", R.drawable.particle_heart2_1, false, true));
        featureItems.add(featureItem);

        itemId = 7;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Firefly", R.drawable.particle_firefly_1, false, false));
        featureItems.add(featureItem);

        itemId = 3;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Love1", R.drawable.particle_love_1, false, true));
        featureItems.add(featureItem);

        itemId = 8;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Snow", R.drawable.particle_snow_1, false, false));
        featureItems.add(featureItem);

        itemId = 26;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Farina", R.drawable.particle_farina_1, false, true));
        featureItems.add(featureItem);

        // The premium entry uses the same block shape with a negative item id. Because it is added
        // last, it follows all eighteen particle items.
        itemId = premiumPurchaseButtonId;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Premium", R.drawable.premium_feature_icon, false, false));
        featureItems.add(featureItem);
    }

    /**
     * Adds twenty-four filter items and then the premium entry, each with a single sub item 0.
     * Every filter item passes nullImageId as its drawable, so, unlike the other features, these
     * entries carry no icon; only the premium entry passes a real drawable.
     */
    private void setupFilters()
    {
        // Filter ids start 0, 1, 2, 3 like the particle ids but are not contiguous: 4, 6 and 7
        // never appear in this method.
        itemId = 0;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "None", FeatureData.nullImageId, false, false));
        featureItems.add(featureItem);

        itemId = 1;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Aglow", FeatureData.nullImageId, false, false));
        featureItems.add(featureItem);

        itemId = 2;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Zesty", FeatureData.nullImageId, false, false));
        featureItems.add(featureItem);

        itemId = 3;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Tepid", FeatureData.nullImageId, false, true));
        featureItems.add(featureItem);

        itemId = 5;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Vintage", FeatureData.nullImageId, false, false));
        featureItems.add(featureItem);

        itemId = 8;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Polar", FeatureData.nullImageId, false, true));
        featureItems.add(featureItem);

        itemId = 12;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Dazzle", FeatureData.nullImageId, false, true));
        featureItems.add(featureItem);

        itemId = 13;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Lucid", FeatureData.nullImageId, false, true));
        featureItems.add(featureItem);

        // Cinematic, id 37, is placed between 13 and 14, so Moon (id 14) sits at index 9 of the
        // list rather than 14.
        itemId = 37;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Cinematic", FeatureData.nullImageId, false, true));
        featureItems.add(featureItem);

        itemId = 14;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Moon", FeatureData.nullImageId, false, false));
        featureItems.add(featureItem);

        itemId = 38;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Sepia", FeatureData.nullImageId, false, true));
        featureItems.add(featureItem);

        itemId = 25;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Neopan", FeatureData.nullImageId, false, true));
        featureItems.add(featureItem);

        itemId = 15;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "1914", FeatureData.nullImageId, false, true));
        featureItems.add(featureItem);

        itemId = 26;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Beauty", FeatureData.nullImageId, false, true));
        featureItems.add(featureItem);

        itemId = 33;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Expose", FeatureData.nullImageId, false, false));
        featureItems.add(featureItem);

        itemId = 17;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Candid", FeatureData.nullImageId, false, true));
        featureItems.add(featureItem);

        itemId = 41;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Twilight", FeatureData.nullImageId, false, false));
        featureItems.add(featureItem);

        itemId = 42;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Rainbow", FeatureData.nullImageId, false, true));
        featureItems.add(featureItem);

        itemId = 22;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Sunset", FeatureData.nullImageId, false, false));
        featureItems.add(featureItem);

        itemId = 24;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Vivid", FeatureData.nullImageId, false, false));
        featureItems.add(featureItem);

        itemId = 34;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Bright", FeatureData.nullImageId, false, false));
        featureItems.add(featureItem);

        itemId = 44;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Hue1", FeatureData.nullImageId, false, false));
        featureItems.add(featureItem);

        itemId = 45;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Hue2", FeatureData.nullImageId, false, true));
        featureItems.add(featureItem);

        // Duotone1 has the largest filter id, 49, and is the last filter added before premium.
        itemId = 49;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Duotone1", FeatureData.nullImageId, false, true));
        featureItems.add(featureItem);

        // Premium again takes the last slot. It is the only entry in this method whose drawable is
        // not nullImageId.
        itemId = premiumPurchaseButtonId;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Premium", R.drawable.premium_feature_icon, false, false));
        featureItems.add(featureItem);
    }

    /**
     * Builds the animation items. Unlike the other three methods, it also calls setNumberOfStyles
     * on each item before adding it, except on the premium entry. Move, Rotate and Flip get a
     * labelled sub item 0, four unlabelled numbered sub items and a mixedSubItemId sub item, and
     * they pass 4. Single-style items get only sub item 0 and pass 1. Colors has only a
     * mixedSubItemId sub item yet passes 4.
     */
    private void setupAnimations()
    {
        itemId = 0;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Fade", R.drawable.icon_fade_1, false, false));
        // The style count is set after the sub items are added but before the item enters the
        // list. The value is not derived from subItems.size(): Fade has one sub item and passes 1,
        // while Move has six and passes 4.
        featureItem.setNumberOfStyles(1);
        featureItems.add(featureItem);

        itemId = 1;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        // Sub item 0 carries the label and repeats the drawable of sub item 1 (icon_move_1).
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Move", R.drawable.icon_move_1, false, false));
        subItemId = 1;
        // Numbered sub items pass an empty string as the label, here and in Rotate and Flip.
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.icon_move_1, false, false));
        subItemId = 2;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.icon_move_2, false, false));
        subItemId = 3;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.icon_move_3, false, false));
        subItemId = 4;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.icon_move_4, false, false));
        // The mixed sub item comes after the numbered ones. Its negative id never equals any of
        // the numbered ids 0 to 4.
        subItemId = mixedSubItemId;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.icon_mix, false, false));
        // Four styles here match the four numbered sub items 1 to 4, not the six entries now in
        // subItems.
        featureItem.setNumberOfStyles(4);
        featureItems.add(featureItem);

        // Rotate (id 5) follows Move (id 1) directly and repeats the same six-entry layout with
        // its own four drawables.
        itemId = 5;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Rotate", R.drawable.icon_rotate_1, false, false));
        subItemId = 1;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.icon_rotate_1, false, false));
        subItemId = 2;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.icon_rotate_2, false, false));
        subItemId = 3;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.icon_rotate_3, false, false));
        subItemId = 4;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.icon_rotate_4, false, false));
        subItemId = mixedSubItemId;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.icon_mix, false, false));
        featureItem.setNumberOfStyles(4);
        featureItems.add(featureItem);

        itemId = 30;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        // Bubble is the first animation entry passing true as the last argument. None of the sub
        // items of Move, Rotate or Flip passes true.
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Bubble", R.drawable.icon_bubble_1, false, true));
        featureItem.setNumberOfStyles(1);
        featureItems.add(featureItem);

        itemId = 7;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Heart", R.drawable.icon_heart_1, false, true));
        featureItem.setNumberOfStyles(1);
        featureItems.add(featureItem);

        itemId = 15;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Slice", R.drawable.icon_slice_1, false, false));
        featureItem.setNumberOfStyles(1);
        featureItems.add(featureItem);

        itemId = 29;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Kernel", R.drawable.icon_kernel_1, false, true));
        featureItem.setNumberOfStyles(1);
        featureItems.add(featureItem);

        itemId = 26;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Paint", R.drawable.icon_paint_1, false, true));
        featureItem.setNumberOfStyles(1);
        featureItems.add(featureItem);

        itemId = 31;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Bloom", R.drawable.icon_bloom_1, false, false));
        featureItem.setNumberOfStyles(1);
        featureItems.add(featureItem);

        itemId = 32;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Rhyme", R.drawable.icon_rhyme_1, false, true));
        featureItem.setNumberOfStyles(1);
        featureItems.add(featureItem);

        itemId = 8;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Twins", R.drawable.icon_twins_1, false, true));
        featureItem.setNumberOfStyles(1);
        featureItems.add(featureItem);

        itemId = 6;
        featureItem = new FeatureItem(itemId);
        // Colors is built without a sub item 0. Its only sub item uses mixedSubItemId, and the
        // label goes on that entry instead.
        subItemId = mixedSubItemId;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Colors", R.drawable.icon_colors_1, false, false));
        // Passes 4 although subItems holds one entry, which again shows the style count is set
        // independently of the sub item list.
        featureItem.setNumberOfStyles(4);
        featureItems.add(featureItem);

        itemId = 21;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Wink", R.drawable.icon_wink_1, false, true));
        featureItem.setNumberOfStyles(1);
        featureItems.add(featureItem);

        itemId = 20;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Window", R.drawable.icon_window_1, false, false));
        featureItem.setNumberOfStyles(1);
        featureItems.add(featureItem);

        itemId = 13;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Pixel", R.drawable.icon_pixel_1, false, true));
        featureItem.setNumberOfStyles(1);
        featureItems.add(featureItem);

        // Flip follows the same six-entry pattern as Move and Rotate: labelled 0, numbered 1 to 4,
        // then the mixed entry.
        itemId = 4;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Flip", R.drawable.icon_flip_1, false, false));
        subItemId = 1;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.icon_flip_1, false, false));
        subItemId = 2;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.icon_flip_2, false, false));
        subItemId = 3;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.icon_flip_3, false, false));
        subItemId = 4;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.icon_flip_4, false, false));
        subItemId = mixedSubItemId;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.icon_mix, false, false));
        featureItem.setNumberOfStyles(4);
        featureItems.add(featureItem);

        itemId = 19;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Jigsaw", R.drawable.icon_jigsaw_1, false, true));
        featureItem.setNumberOfStyles(1);
        featureItems.add(featureItem);

        // Random takes a negative sentinel as its item id instead of a number like the other
        // animations, and is added just before premium.
        itemId = randomAnimationId;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Random", R.drawable.icon_mixed_1, false, false));
        featureItem.setNumberOfStyles(1);
        featureItems.add(featureItem);

        // Unlike every other animation item, the premium entry here skips setNumberOfStyles, so
        // whatever FeatureItem holds by default stays in place.
        itemId = premiumPurchaseButtonId;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Premium", R.drawable.premium_feature_icon, false, false));
        featureItems.add(featureItem);
    }

    /**
     * Builds the frame items. Every item except None and premium opens with a labelled sub item 0
     * whose drawable copies that of the entry listed right after it. Unlabelled designs follow in
     * a fixed order that is not numeric; Celebration, for example, goes 1, 2, 5, 7, 3, 6, 4. Every
     * sub item 0 here passes false as the last argument.
     */
    private void setupFrames()
    {
        // Frame ids in list order run 0, 1, 2, 4, 12, 3, 7, 9, 10, then premium.
        itemId = 0;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        // None has one sub item only, like the particle None entry.
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "None", R.drawable.frame_none_1, false, false));
        featureItems.add(featureItem);

        itemId = 1;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Celebration", R.drawable.frame_celebration_1, false, false));
        subItemId = 1;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_celebration_1, false, false));
        subItemId = 2;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_celebration_2, false, true));
        // Sub item ids jump from 2 to 5. Within a frame item, list position and sub item id are
        // independent, so a new design needs both its position and its id chosen separately.
        subItemId = 5;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_celebration_5, false, false));
        subItemId = 7;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_celebration_7, false, true));
        subItemId = 3;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_celebration_3, false, true));
        subItemId = 6;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_celebration_6, false, false));
        subItemId = 4;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_celebration_4, false, true));
        featureItems.add(featureItem);

        itemId = 2;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        // Birthday holds ten entries: sub item 0 and nine designs listed 1, 6, 3, 9, 2, 7, 8, 4,
        // 5.
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Birthday", R.drawable.frame_birthday_1, false, false));
        subItemId = 1;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_birthday_1, false, false));
        subItemId = 6;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_birthday_6, false, true));
        subItemId = 3;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_birthday_3, false, true));
        subItemId = 9;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_birthday_9, false, false));
        subItemId = 2;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_birthday_2, false, true));
        subItemId = 7;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_birthday_7, false, false));
        subItemId = 8;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_birthday_8, false, true));
        subItemId = 4;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_birthday_4, false, false));
        subItemId = 5;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_birthday_5, false, true));
        featureItems.add(featureItem);

        // Love uses id 4 and is added before the items with ids 12 and 3, so list order again
        // overrides id order.
        itemId = 4;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Love", R.drawable.frame_love_1, false, false));
        subItemId = 1;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_love_1, false, true));
        subItemId = 8;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_love_8, false, true));
        subItemId = 2;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_love_2, false, false));
        subItemId = 9;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_love_9, false, true));
        subItemId = 3;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_love_3, false, true));
        subItemId = 7;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_love_7, false, false));
        subItemId = 10;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_love_10, false, false));
        subItemId = 4;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_love_4, false, true));
        subItemId = 11;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_love_11, false, true));
        featureItems.add(featureItem);

        itemId = 12;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        // Floral's sub item 0 copies frame_floral_7 because sub item 7, not 1, is listed first.
        // The same rule gives Food frame_food_5, Travel frame_travel_6, Kids frame_kids_8 and
        // Girly frame_girly_4.
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Floral", R.drawable.frame_floral_7, false, false));
        subItemId = 7;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_floral_7, false, true));
        subItemId = 10;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_floral_10, false, false));
        subItemId = 3;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_floral_3, false, true));
        subItemId = 9;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_floral_9, false, true));
        subItemId = 8;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_floral_8, false, false));
        subItemId = 1;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_floral_1, false, false));
        subItemId = 2;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_floral_2, false, true));
        subItemId = 6;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_floral_6, false, true));
        subItemId = 4;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_floral_4, false, false));
        subItemId = 5;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_floral_5, false, true));
        featureItems.add(featureItem);

        itemId = 3;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        // Food's five designs are listed 5, 4, 1, 3, 2, so its first design is not sub item 1.
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Food", R.drawable.frame_food_5, false, false));
        subItemId = 5;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_food_5, false, true));
        subItemId = 4;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_food_4, false, false));
        subItemId = 1;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_food_1, false, true));
        subItemId = 3;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_food_3, false, false));
        subItemId = 2;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_food_2, false, true));
        featureItems.add(featureItem);

        itemId = 7;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        // Travel has the longest list: sub item 0 plus eighteen designs covering ids 1 to 18, in
        // the order shown.
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Travel", R.drawable.frame_travel_6, false, false));
        subItemId = 6;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_travel_6, false, true));
        subItemId = 3;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_travel_3, false, false));
        subItemId = 1;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_travel_1, false, true));
        subItemId = 2;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_travel_2, false, false));
        subItemId = 7;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_travel_7, false, true));
        subItemId = 4;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_travel_4, false, false));
        subItemId = 11;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_travel_11, false, true));
        subItemId = 16;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_travel_16, false, false));
        subItemId = 8;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_travel_8, false, true));
        subItemId = 5;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_travel_5, false, true));
        subItemId = 9;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_travel_9, false, false));
        subItemId = 10;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_travel_10, false, false));
        subItemId = 13;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_travel_13, false, true));
        subItemId = 12;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_travel_12, false, true));
        subItemId = 14;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_travel_14, false, true));
        subItemId = 15;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_travel_15, false, true));
        subItemId = 18;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_travel_18, false, false));
        subItemId = 17;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_travel_17, false, true));
        featureItems.add(featureItem);

        itemId = 9;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        // Kids has sub item 0 plus thirteen designs covering ids 1 to 13, listed starting with 8.
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Kids", R.drawable.frame_kids_8, false, false));
        subItemId = 8;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_kids_8, false, true));
        subItemId = 1;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_kids_1, false, false));
        subItemId = 9;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_kids_9, false, true));
        subItemId = 10;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_kids_10, false, false));
        subItemId = 13;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_kids_13, false, true));
        subItemId = 2;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_kids_2, false, false));
        subItemId = 7;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_kids_7, false, true));
        subItemId = 3;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_kids_3, false, true));
        subItemId = 11;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_kids_11, false, false));
        subItemId = 12;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_kids_12, false, true));
        subItemId = 6;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_kids_6, false, false));
        subItemId = 5;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_kids_5, false, true));
        subItemId = 4;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_kids_4, false, false));
        featureItems.add(featureItem);

        itemId = 10;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        // Girly lists design 4 first, so sub item 0 and sub item 4 share frame_girly_4, and both
        // pass false as the last argument.
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Girly", R.drawable.frame_girly_4, false, false));
        subItemId = 4;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_girly_4, false, false));
        subItemId = 1;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_girly_1, false, true));
        subItemId = 2;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_girly_2, false, false));
        subItemId = 3;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_girly_3, false, true));
        subItemId = 5;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "", R.drawable.frame_girly_5, false, true));
        featureItems.add(featureItem);

        // Premium closes the frame list as in the other methods, with a single sub item 0 and no
        // copied label entry.
        itemId = premiumPurchaseButtonId;
        featureItem = new FeatureItem(itemId);
        subItemId = 0;
        featureItem.subItems.add(new FeatureSubItem(featureId, itemId, subItemId, "Premium", R.drawable.premium_feature_icon, false, false));
        featureItems.add(featureItem);
    }
}

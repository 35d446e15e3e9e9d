package com.mellarix.gif.maker;

import android.app.Application;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;

import com.google.android.gms.ads.MobileAds;
import com.mellarix.gif.maker.Feature.Feature;
import com.mellarix.gif.maker.Feature.FeatureData;
import com.mellarix.gif.maker.Feature.FeatureItem;
import com.mellarix.gif.maker.Feature.FeatureSubItem;
import com.mellarix.gif.maker.PhotoFilter.RenderScriptFilter;
import com.mellarix.gif.maker.new_contents.general.SharedPrefs;

import java.util.EnumMap;
import java.util.Map;

/**
 * The app's Application: starts ads, the app open ad manager and emoji support, and holds the
 * feature catalogues.
 */
public class ThisApplication extends Application {
    private static final String FEATURE_PREFS_NAME = "feature_preference";
    /**
     * Followed by featureId_itemId_subItemId; set once the user has picked a new sub item.
     */
    private static final String FEATURE_SUB_ITEM_SEEN_KEY = "feature_sub_item_seen_";

    private static ThisApplication instance;

    /**
     * One catalogue per feature, built on first use, so that every screen shares the same items
     * and their opened state.
     */
    private final Map<Feature, FeatureData> featureDataMap = new EnumMap<>(Feature.class);

    public static ThisApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        MobileAds.initialize(this);
        new AppOpenManager(this);
        RenderScriptFilter.loadAll(this);

        EmojiCompat.Config emojiConfig = DefaultEmojiCompatConfig.create(this);
        if (emojiConfig == null) {
            // No emoji font provider on the device: the load fails, and the emoji screens use
            // the raw emoji strings.
            emojiConfig = new EmojiCompat.Config(loaderCallback ->
                    loaderCallback.onFailed(new IllegalStateException("No emoji font provider"))) {};
        }
        EmojiCompat.init(emojiConfig);
    }

    public FeatureData getFeatureData(Feature feature) {
        FeatureData featureData = featureDataMap.get(feature);
        if (featureData == null) {
            featureData = new FeatureData(feature);
            featureDataMap.put(feature, featureData);
        }
        return featureData;
    }

    /**
     * True for a sub item marked new that the user has not picked yet.
     */
    public boolean isFeatureSubItemNew(FeatureSubItem featureSubItem) {
        return featureSubItem.isNew && !getFeaturePrefs().getBoolean(getSeenKey(featureSubItem), false);
    }

    public void makeFeatureSubItemSeenIfNew(FeatureSubItem featureSubItem) {
        if (isFeatureSubItemNew(featureSubItem)) {
            getFeaturePrefs().putBoolean(getSeenKey(featureSubItem), true);
        }
    }

    public boolean hasAnyNewFeatureSubItem(Feature feature) {
        for (FeatureItem featureItem : getFeatureData(feature).featureItems) {
            for (FeatureSubItem featureSubItem : featureItem.subItems) {
                if (isFeatureSubItemNew(featureSubItem)) {
                    return true;
                }
            }
        }
        return false;
    }

    private SharedPrefs getFeaturePrefs() {
        return new SharedPrefs(this, FEATURE_PREFS_NAME);
    }

    private static String getSeenKey(FeatureSubItem featureSubItem) {
        return FEATURE_SUB_ITEM_SEEN_KEY + featureSubItem.featureId + "_" + featureSubItem.itemId + "_" + featureSubItem.subItemId;
    }
}

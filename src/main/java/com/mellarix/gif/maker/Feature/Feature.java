package com.mellarix.gif.maker.Feature;

/**
 * The tabs of the video maker page, in strip order. An id is stored in preferences and in
 * rewarded item ids, so it must never change.
 */
public enum Feature {
    PHOTO(0, "Photo", "Photos", "Arrange Photos"),
    ANIMATION(1, "Animation", "Animations", "Choose Animation"),
    FILTER(2, "Filter", "Filters", "Choose Filter"),
    FRAME(3, "Frame", "Frames", "Choose Frame"),
    PARTICLE(4, "Particle", "Particles", "Choose Particle"),
    MOTION(5, "Motion", "Motions", "Motion"),
    SPEED(6, "Speed", "Speeds", "Speed");

    private final int featureId;
    private final String featureName;
    private final String featureNamePlural;
    private final String selectionText;

    Feature(int featureId, String featureName, String featureNamePlural, String selectionText) {
        this.featureId = featureId;
        this.featureName = featureName;
        this.featureNamePlural = featureNamePlural;
        this.selectionText = selectionText;
    }

    public int getFeatureId() {
        return featureId;
    }

    public String getFeatureName() {
        return featureName;
    }

    public String getFeatureNamePlural() {
        return featureNamePlural;
    }

    /**
     * The top bar's title while the feature is selected.
     */
    public String getSelectionText() {
        return selectionText;
    }
}

package com.mellarix.gif.maker.VideoMakerPage;

import android.view.View;

/**
 * A panel of the feature bar. Each one adds its view to the container it is given.
 */
public abstract class BaseFeatureView {

    public abstract View getView();
}

package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.BaseEditFragment;
import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.EditPhotoActivity;
import com.mellarix.gif.maker.Utils.Utility;

import java.util.List;

/**
 * Base screen for the options that place objects on the photo (emoji, sticker). A LayerView over
 * the preview shows the photo and the objects, which the user moves, scales, rotates or drags out of
 * the photo to delete. Subclasses add their own panel to optionsHolderFL before calling
 * onViewCreated here, and add objects with addLayerObject.
 */
public class LayerBaseFragment extends BaseEditFragment implements LayerView.Listener {

    /**
     * Room below the photo for the trash icon (66dp) and the text under it.
     */
    private static final int DELETE_AREA_HEIGHT_DP = 110;

    private LayerView layerView;
    private LayerObjectList layerObjectList = new LayerObjectList();

    public LayerBaseFragment(EditPhotoActivity.Option option) {
        super(option);
    }

    /**
     * The objects placed before. A copy is edited, so Cancel leaves the given list as it was.
     */
    public void setLayerObjectList(LayerObjectList layerObjectList) {
        if (layerObjectList != null) {
            this.layerObjectList = layerObjectList.getCloned();
        }
    }

    /**
     * After Done, the objects to keep and to draw with editImage.
     */
    public LayerObjectList getLayerObjectList() {
        return layerObjectList;
    }

    /**
     * Returns the input bitmap itself when there is nothing to draw. Otherwise it returns a new
     * ARGB_8888 copy with the objects drawn on it, placed relative to the whole bitmap.
     */
    public static Bitmap editImage(Bitmap originalBitmap, List<LayerObject> layerObjects) {
        if (layerObjects == null || layerObjects.isEmpty()) {
            return originalBitmap;
        }
        Bitmap edited = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(edited);
        RectF canvasRect = new RectF(0, 0, edited.getWidth(), edited.getHeight());
        for (LayerObject layerObject : layerObjects) {
            layerObject.draw(canvas, canvasRect);
        }
        return edited;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layerView = new LayerView(getContext());
        layerView.setImage(mainEditableImage);
        layerView.setInactiveColor(Color.BLACK);
        layerView.setLayerObjectList(layerObjectList);
        layerView.setListener(this);
        preview.addView(layerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Posted because the photo is fitted into the view's laid out size, above the delete area.
        layerView.post(new Runnable() {
            @Override
            public void run() {
                float w = layerView.getWidth();
                float h = layerView.getHeight() - Utility.convertDpToPixel(DELETE_AREA_HEIGHT_DP, getContext());
                float scale = Math.min(w / mainEditableImage.getWidth(), h / mainEditableImage.getHeight());
                float imageW = mainEditableImage.getWidth() * scale;
                float imageH = mainEditableImage.getHeight() * scale;
                layerView.setActiveRect((w - imageW) / 2f, (h - imageH) / 2f, (w + imageW) / 2f, (h + imageH) / 2f);
            }
        });
    }

    protected void addLayerObject(LayerObject layerObject) {
        layerObjectList.add(layerObject);
        layerView.refresh();
    }

    @Override
    public void onLayerObjectRemove(LayerObject layerObject) {
        layerObjectList.remove(layerObject);
        layerView.refresh();
    }

    @Override
    public void onShow(LayerView layerView) {
    }

    @Override
    public void onHide(LayerView layerView) {
    }
}

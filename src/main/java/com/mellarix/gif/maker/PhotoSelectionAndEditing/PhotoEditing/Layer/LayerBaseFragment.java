package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.BaseEditFragment;
import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.EditPhotoActivity;
import com.mellarix.gif.maker.R;

import java.util.List;

/**
 * Base screen for the options that place objects on the photo (emoji, sticker). A LayerView from
 * below the top bar down to the Cancel/Done bar shows the photo where the preview is and the objects
 * on it, which the user moves, scales, rotates or drags out of the photo to delete. The options
 * panel lies over the lower part of the LayerView and fades out while an object is handled, which
 * shows the trash there. Subclasses add their own panel to optionsHolderFL before calling
 * onViewCreated here, and add objects with addLayerObject.
 */
public class LayerBaseFragment extends BaseEditFragment implements LayerView.Listener {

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

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.top_bar);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom_bar_holder);
        ((ViewGroup) optionsHolderFL.getParent()).addView(layerView, layoutParams);
        optionsHolderFL.bringToFront();

        // Posted because the photo is fitted into the preview's laid out rect.
        layerView.post(new Runnable() {
            @Override
            public void run() {
                int[] previewLocation = new int[2];
                int[] layerViewLocation = new int[2];
                preview.getLocationOnScreen(previewLocation);
                layerView.getLocationOnScreen(layerViewLocation);
                float scale = Math.min(preview.getWidth() / (float) mainEditableImage.getWidth(),
                        preview.getHeight() / (float) mainEditableImage.getHeight());
                float left = previewLocation[0] - layerViewLocation[0] + (preview.getWidth() - mainEditableImage.getWidth() * scale) / 2f;
                float top = previewLocation[1] - layerViewLocation[1] + (preview.getHeight() - mainEditableImage.getHeight() * scale) / 2f;
                layerView.setActiveRect(left, top, left + mainEditableImage.getWidth() * scale, top + mainEditableImage.getHeight() * scale);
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
        optionsHolderFL.animate().alpha(0).setDuration(layerView.getShowHideAnimationDuration()).start();
    }

    @Override
    public void onHide(LayerView layerView) {
        optionsHolderFL.animate().alpha(1).setDuration(layerView.getShowHideAnimationDuration()).start();
    }
}

package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Layer;

import java.util.ArrayList;

/**
 * The objects on one photo, drawn in order: the last one is on top.
 */
public class LayerObjectList extends ArrayList<LayerObject> {

    /**
     * A copy whose objects are copies too, so moving them leaves this list as it was.
     */
    public LayerObjectList getCloned() {
        LayerObjectList list = new LayerObjectList();
        for (LayerObject layerObject : this) {
            list.add(layerObject.getCloned());
        }
        return list;
    }
}

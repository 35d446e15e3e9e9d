package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Perspective;

import java.io.Serializable;

/**
 * Perspective (crop) state of one selected photo, held by SelectedPhotoItem. The editor has no
 * perspective option yet, so it holds nothing.
 */
public class PerspectiveParams implements Serializable {
}

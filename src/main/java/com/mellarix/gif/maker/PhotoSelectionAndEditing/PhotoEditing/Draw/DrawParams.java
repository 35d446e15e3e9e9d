package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Draw;

import com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Draw.Brush.Brush;

import java.util.ArrayList;
import java.util.List;

/**
 * The strokes of one photo (Draw or Magic Brush) and the size in px of the area they were drawn
 * in.
 */
public class DrawParams {
    public List<Brush> brushes = new ArrayList<>();
    public int width;
    public int height;

    /**
     * Copies into a new list, so that strokes added or undone later leave the other params as they
     * were.
     */
    public void set(DrawParams drawParams) {
        brushes = drawParams.brushes == null ? new ArrayList<>() : new ArrayList<>(drawParams.brushes);
        width = drawParams.width;
        height = drawParams.height;
    }
}

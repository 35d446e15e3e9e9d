/*
 * Gives BaseBrushTipsAdapter the magic brush list and routes its selection hooks to an optional
 * listener. The listener is asked before a brush is taken and may refuse it, then it is told the
 * chosen position. If no listener is set, every brush can be selected and nothing is reported.
 */
package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Draw;

import android.graphics.drawable.Drawable;

/**
 * The magic brushes of BrushTipData.
 */
public class MagicBrushAdapter extends BaseBrushTipsAdapter {

    public interface SelectionListener {
        /**
         * False keeps the brush from being selected.
         */
        boolean onPreSelectMagicBrush(int position, Drawable iconDrawable);

        void onMagicBrushSelected(int position);
    }

    private SelectionListener selectionListener;

    public MagicBrushAdapter(DrawFragment fragment) {
        super(fragment, BrushTipData.getMagicBrushItems());
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    boolean onPreSelect(int position, Drawable iconDrawable) {
        // A null listener refuses nothing, so selection goes ahead.
        return selectionListener == null || selectionListener.onPreSelectMagicBrush(position, iconDrawable);
    }

    @Override
    void onSelected(int position) {
        if (selectionListener != null) {
            selectionListener.onMagicBrushSelected(position);
        }
    }
}

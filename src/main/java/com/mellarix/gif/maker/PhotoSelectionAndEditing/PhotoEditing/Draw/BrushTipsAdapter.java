/*
 * Feeds the plain brush tip list to BaseBrushTipsAdapter and hands its two selection hooks to an
 * optional listener. onPreSelect asks the listener first, and it may refuse the tip. onSelected
 * then reports the chosen position. With no listener set, every tip can be selected and nothing is
 * reported.
 */
package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Draw;

import android.graphics.drawable.Drawable;

/**
 * The plain brush tips of BrushTipData.
 */
public class BrushTipsAdapter extends BaseBrushTipsAdapter {

    public interface SelectionListener {
        /**
         * False keeps the tip from being selected.
         */
        boolean onPreSelectBrush(int position, Drawable iconDrawable);

        void onBrushTipSelected(int position);
    }

    private SelectionListener selectionListener;

    public BrushTipsAdapter(DrawFragment fragment) {
        super(fragment, BrushTipData.getBrushTipItems());
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    boolean onPreSelect(int position, Drawable iconDrawable) {
        // No listener means nothing can refuse, so the tip is taken.
        return selectionListener == null || selectionListener.onPreSelectBrush(position, iconDrawable);
    }

    @Override
    void onSelected(int position) {
        if (selectionListener != null) {
            selectionListener.onBrushTipSelected(position);
        }
    }
}

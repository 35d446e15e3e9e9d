package com.mellarix.gif.maker.VideoAnimation.Frame;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that does not jump to a child when it takes focus or when the keyboard resizes it.
 * It scrolls only through bringViewInVisibleParentRectSmoothly, so the owner decides what shows.
 */
public class FocusControllableScrollView extends ScrollView
{
    public FocusControllableScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect)
    {
        return 0;
    }

    /**
     * Smoothly scrolls the least distance that shows the whole child, which is a child of the
     * scroll view's only container. A child taller than the visible area is aligned to its top.
     */
    public void bringViewInVisibleParentRectSmoothly(View child)
    {
        int childTop=child.getTop()+getChildAt(0).getTop();
        int childBottom=child.getBottom()+getChildAt(0).getTop();

        int visibleTop=getScrollY()+getPaddingTop();
        int visibleBottom=getScrollY()+getHeight()-getPaddingBottom();

        int delta=0;

        if(childTop<visibleTop || childBottom-childTop>visibleBottom-visibleTop)
        {
            delta=childTop-visibleTop;
        }
        else if(childBottom>visibleBottom)
        {
            delta=childBottom-visibleBottom;
        }

        smoothScrollBy(0,delta);
    }
}

/*
 * Adds fixed gaps between the items of a RecyclerView list, applying both spaces on both axes
 * whatever the orientation. With an edge flag off, only items after the first get a leading gap on
 * that axis; with it on, the first item also gets a leading gap and every item gets a trailing
 * one.
 */
package com.mellarix.gif.maker.new_contents.general

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ListSpacingRecyclerItemDecoration(
    val horizontalSpace: Int,
    val verticalSpace: Int
) : RecyclerView.ItemDecoration() {

    var isIncludeHorizontalEdge: Boolean = false
    var isIncludeVerticalEdge: Boolean = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State)
    {
        val position = parent.getChildAdapterPosition(view)

        // For three items with space 8 and this flag on, tops are 8, 0, 0 and bottoms are 8 each,
        // so every gap and both ends measure 8.
        if (isIncludeVerticalEdge)
        {
            if (position == 0) {
                outRect.top = verticalSpace
            }

            outRect.bottom = verticalSpace
        }
        else if (position > 0)
        {
            outRect.top = verticalSpace
        }

        if (isIncludeHorizontalEdge)
        {
            if (position == 0) {
                outRect.left = horizontalSpace
            }

            outRect.right = horizontalSpace
        }
        else if (position > 0)
        {
            outRect.left = horizontalSpace
        }
    }
}

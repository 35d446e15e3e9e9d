/*
 * Spaces the items of a RecyclerView grid by splitting horizontalSpacing across spanCount columns
 * and putting verticalSpacing between rows. Its properties are set after construction and read on
 * every layout pass; spanCount must match the layout's span count, and while it is 0 no offsets
 * are added.
 */
package com.mellarix.gif.maker.new_contents.general

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingRecyclerItemDecoration : RecyclerView.ItemDecoration()
{
    var spanCount: Int = 0
    var horizontalSpacing: Int = 0
    var verticalSpacing: Int = 0
    var isIncludeHorizontalEdge: Boolean = false
    var isIncludeVerticalEdge: Boolean = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        // if span count is 0 we don't draw ItemDecoration
        if (spanCount == 0) {
            return
        }

        val position = parent.getChildAdapterPosition(view)

        // Assumes every item takes exactly one span.
        val spanPosition = position % spanCount


        if (isIncludeHorizontalEdge) {
            // With spacing 12 and 3 spans the columns get left/right 12/4, 8/8 and 4/12, so the
            // gaps and both outer edges are each 12.
            outRect.left = horizontalSpacing - spanPosition * horizontalSpacing / spanCount
            outRect.right = (spanPosition + 1) * horizontalSpacing / spanCount
        } else {
            // With spacing 12 and 3 spans the columns get 0/8, 4/4 and 8/0, so inner gaps are 12
            // and the outer items touch the parent.
            outRect.left = spanPosition * horizontalSpacing / spanCount
            outRect.right = horizontalSpacing - (spanPosition + 1) * horizontalSpacing / spanCount
        }

        if (isIncludeVerticalEdge) {
            if (position < spanCount) {
                outRect.top = verticalSpacing
            }
            outRect.bottom = verticalSpacing
        } else if (position >= spanCount) {
            outRect.top = verticalSpacing
        }
    }
}

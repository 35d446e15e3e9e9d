package com.mellarix.gif.maker.new_contents.general

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

/**
 * A grid that fits as many columns of columnWidth as the width holds, spacing apart, and keeps
 * its own spacing decoration in step with the column count.
 */
class AutoFitGridLayoutManager(context: Context, private val columnWidth: Int, private val spacing: Int) :
    GridLayoutManager(context, 1) {

    val gridSpacingRecyclerItemDecoration = GridSpacingRecyclerItemDecoration()

    init {
        gridSpacingRecyclerItemDecoration.spanCount = 1
        gridSpacingRecyclerItemDecoration.horizontalSpacing = spacing
    }

    fun setVerticalSpacing(verticalSpacing: Int) {
        gridSpacingRecyclerItemDecoration.verticalSpacing = verticalSpacing
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        val usableWidth = width - paddingLeft - paddingRight
        if (usableWidth > 0 && columnWidth > 0) {
            val columns = max(1, (usableWidth + spacing) / (columnWidth + spacing))
            if (columns != spanCount) {
                spanCount = columns
                gridSpacingRecyclerItemDecoration.spanCount = columns
            }
        }
        super.onLayoutChildren(recycler, state)
    }
}

/*
 * Shows saved creations as image cards and passes taps to a MemoryListener, keyed by adapter
 * position. Each bound card loads the memory's imagePath with Glide, at a size capped by the list
 * width and by MAX_IMAGE_LOADING_SIZE. Tapping a card reports an item click. The card's menu
 * button opens a popup whose share, delete and delete-all entries report the same position. The
 * adapter only reads the memories list, so its owner changes that list and notifies the adapter.
 */
package com.mellarix.gif.maker.new_contents

import android.graphics.PointF
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.PopupMenu
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.mellarix.gif.maker.R
import com.mellarix.gif.maker.new_contents.data.Memory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.util.ArrayList
import kotlin.math.min

class MemoriesAdapter(var memories: List<Memory> = ArrayList())
    : RecyclerView.Adapter<MemoriesAdapter.ViewHolder>() {

    /**
     * Upper bound in pixels for the size passed to Glide, and the starting value of each holder's
     * imageLoadingSize.
     */
    private val MAX_IMAGE_LOADING_SIZE = 500

    /**
     * Receives every click callback; while it is null, taps and menu choices do nothing.
     */
    var memoryListener: MemoryListener? = null

    inner class ViewHolder constructor(itemView: View): RecyclerView.ViewHolder(itemView) {

        val cardView = itemView.findViewById<CardView>(R.id.card_view)
        val image = itemView.findViewById<ImageView>(R.id.image)
        val menuButton = itemView.findViewById<ImageButton>(R.id.menu_button)
        var imageLoadingSize = MAX_IMAGE_LOADING_SIZE

        init {
            cardView.setOnClickListener {
                // adapterPosition is read at click time, so the index follows later insertions or
                // removals, not the position at bind time.
                memoryListener?.onMemoryItemClicked(adapterPosition)
            }
            menuButton.setOnClickListener {
                // No point is passed, so the popup anchors to the button itself.
                showItemActionOptions(adapterPosition, it, null)
            }
        }

    }

    interface MemoryListener {
        fun onMemoryItemClicked(position: Int)
        fun onMemoryShareClicked(position: Int)
        fun onMemoryDeleteClicked(position: Int)
        fun onMemoryDeleteAllClicked(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_memory, parent, false)
        val viewHolder = ViewHolder(view)
        // Records the RecyclerView's width, so bound images are not requested wider than the list.
        viewHolder.imageLoadingSize = parent.width
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val memory = memories[position]
        val requestOptions = RequestOptions()
        // Uses the smaller of the list width and the cap: a 1080-pixel-wide list gives 500, and a
        // 320-pixel one gives 320.
        requestOptions.override(min(holder.imageLoadingSize, MAX_IMAGE_LOADING_SIZE))
        Glide.with(holder.image)
                .applyDefaultRequestOptions(requestOptions)
                .load(memory.imagePath)
                .into(holder.image)
    }

    override fun getItemCount() = memories.size

    private fun showItemActionOptions(position: Int, relatedView: View, positionInRelatedView: PointF?) {
        val context = relatedView.context
        var popupMenu = PopupMenu(context, relatedView)
        popupMenu.gravity = Gravity.TOP or Gravity.RIGHT
        if (positionInRelatedView != null) {
            // Anchor the popup to a 1x1 view placed at the given point
            val relatedLayout = relatedView as ViewGroup
            val hiddenPointView = View(relatedLayout.context)
            // Subtracting half a pixel centers the 1x1 view on the requested point.
            val x = positionInRelatedView.x - 0.5f
            val y = positionInRelatedView.y - 0.5f
            relatedLayout.addView(hiddenPointView, 1, 1)
            hiddenPointView.x = x
            hiddenPointView.y = y

            popupMenu = PopupMenu(context, hiddenPointView)
            // The popup opens toward the side the point is on: in a 400-pixel-wide layout, x = 250
            // gives RIGHT and x = 150 gives LEFT.
            popupMenu.gravity = if (x > relatedLayout.width/2.toFloat()) Gravity.RIGHT else Gravity.LEFT

            // The temporary anchor is removed when the popup closes, so repeated menus do not
            // leave extra views in the layout.
            popupMenu.setOnDismissListener {
                relatedLayout.removeView(hiddenPointView)
            }
        }
        popupMenu.inflate(R.menu.menu_memory_item_option)
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.share -> {
                    memoryListener?.onMemoryShareClicked(position)
                }
                R.id.delete -> {
                    memoryListener?.onMemoryDeleteClicked(position)
                }
                R.id.delete_all -> {
                    memoryListener?.onMemoryDeleteAllClicked(position)
                }
            }
            // Returning true marks every click as handled, including ids not matched above.
            true
        }
        popupMenu.show()
    }

}

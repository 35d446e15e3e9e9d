/*
 * Builds an endlessly looping, auto-advancing carousel in the given ViewPager2 from two parallel
 * resource arrays of store links and image ids. The adapter reports Integer.MAX_VALUE pages and
 * maps each page to an item by position modulo the item count, and moveToPosition starts near the
 * middle of that range so the user can scroll either way. A handler posts a runnable that advances
 * one page; page selection and scroll idle restart it, while dragging cancels it.
 */
package com.mellarix.gif.maker.new_contents

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.mellarix.gif.maker.R
import com.mellarix.gif.maker.Utils.Utility
import com.mellarix.gif.maker.new_contents.data.SliderItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class Slider(var viewPager: ViewPager2) {

    private val context = viewPager.context
    private val sliderItemList: MutableList<SliderItem> = mutableListOf()
    private val sliderHandler: Handler

    var autoSlidingEnabled = true
    var autoSlidingDelayMs = 4000L

    private val viewPagerRecycler: RecyclerView
    private val sliderItemListSize: Int
    private val sliderRunnable: Runnable

    init {
        // The handler uses the looper of the thread that constructs the slider; the !! throws if
        // that thread has none.
        val looper = Looper.myLooper()!!
        sliderHandler = Handler(looper)

        //init data
        val links = context.resources.getStringArray(R.array.slider_product_links)
        val imageIds = context.resources.obtainTypedArray(R.array.slider_product_image_ids)

        for (i in links.indices) {
            // Links and image ids are paired by index, and a missing resource id reads as 0.
            sliderItemList.add(SliderItem(links[i], imageIds.getResourceId(i, 0)))
        }

        // ViewPager2 hosts its pages in a RecyclerView as its first child; padding and disabled
        // clipping on it let neighbouring pages show at the sides.
        viewPagerRecycler = (this.viewPager.getChildAt(0)) as RecyclerView

        // Side padding so that each page takes 70% of the screen width
        val screenWidth = Utility.getScreenSize(context).x
        // Example: a 1080 px wide screen gives (1080 - 756) / 2 = 162 px on each side, leaving 756
        // px for the page.
        val paddingSize = ((screenWidth - 0.7f * screenWidth) / 2f).toInt()
        val gapSmall = viewPagerRecycler.context.resources.getDimension(R.dimen.home_gap_small).toInt()
        viewPagerRecycler.setPadding(paddingSize, gapSmall, paddingSize, gapSmall)
        viewPagerRecycler.clipChildren = false
        viewPagerRecycler.clipToPadding = false

        sliderItemListSize = sliderItemList.size

        this.viewPager.adapter = SliderAdapter()
        this.viewPager.clipChildren = false
        this.viewPager.clipToPadding = false
        this.viewPager.offscreenPageLimit = 3
        viewPagerRecycler.overScrollMode = RecyclerView.OVER_SCROLL_NEVER

        val compositePageTransformer = CompositePageTransformer()
        val itemGap = this.viewPager.context.resources.getDimension(R.dimen.home_slider_item_gap).toInt()
        compositePageTransformer.addTransformer(MarginPageTransformer(itemGap))
        compositePageTransformer.addTransformer(
            ViewPager2.PageTransformer { page, position ->
                val r = 1 - Math.abs(position)
                // Position 0 (centered) gives scaleY 1, position ±1 gives 0.85, and ±0.5 gives
                // 0.925; pages further out shrink below 0.85.
                page.scaleY = 0.85f + r * 0.15f
            })

        this.viewPager.setPageTransformer(compositePageTransformer)
        this.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Each new page restarts the countdown, which keeps the automatic advance going
                // page after page.
                startAutoSliding()
            }
        })
        viewPagerRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A drag cancels the pending advance so it does not move the page under the user's
                // finger; settling to idle schedules the next one.
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> startAutoSliding()
                    RecyclerView.SCROLL_STATE_DRAGGING -> stopAutoSliding()
                }
            }
        })

        // The pager stays hidden until after layout so the jump to the middle is not seen; the
        // posted block runs after this init finishes, when sliderRunnable is already set.
        this.viewPager.visibility = View.INVISIBLE
        this.viewPager.post {
            this.viewPager.visibility = View.VISIBLE
            moveToPosition(0)
        }

        sliderRunnable = Runnable {
            // The resulting onPageSelected posts the next advance.
            val nextPosition = this.viewPager.currentItem + 1
            this.viewPager.setCurrentItem(nextPosition)
        }
    }

    fun stopAutoSliding() {
        sliderHandler.removeCallbacks(sliderRunnable)
    }

    fun startAutoSliding() {
        // Removing first keeps at most one advance pending, however often this is called.
        stopAutoSliding()
        if (autoSlidingEnabled) {
            sliderHandler.postDelayed(sliderRunnable, autoSlidingDelayMs)
        }
    }

    // Positions are offset into the middle of the virtually infinite list
    fun moveToPosition(position: Int, smoothScroll: Boolean = false) {
        // Requires a non-empty list, since % divides by its size. Example with 5 items: 1073741823
        // leaves remainder 3, so initPos is 1073741820, a multiple of 5 that maps to item 0.
        val initPos = (Integer.MAX_VALUE / 2) - ((Integer.MAX_VALUE / 2) % sliderItemList.size)
        val finalPos = initPos + position
        viewPager.setCurrentItem(finalPos, smoothScroll)
    }


    inner class SliderAdapter : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_slider, parent, false)
            val viewHolder = ViewHolder(view)
            viewHolder.imageLoadingSize = Math.max(parent.measuredWidth, parent.measuredHeight)
            return viewHolder
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val index = position % sliderItemList.size
            holder.setImage(sliderItemList[index])
        }

        override fun getItemCount(): Int {
            // Reporting the largest Int lets the pager scroll practically without end;
            // onBindViewHolder wraps positions with modulo.
            return Integer.MAX_VALUE
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView = itemView.findViewById(R.id.image_view)
        var imageLoadingSize = 300

        init {
            itemView.setOnClickListener {
                val index = adapterPosition % sliderItemList.size
                Utility.openAppInStore(context, sliderItemList[index].link)
            }
        }

        fun setImage(sliderItem: SliderItem) {
            val requestOptions = RequestOptions()
            requestOptions.override(imageLoadingSize)
            Glide.with(imageView)
                    .applyDefaultRequestOptions(requestOptions)
                    .load(sliderItem.imageId)
                    .into(imageView)
        }
    }
}

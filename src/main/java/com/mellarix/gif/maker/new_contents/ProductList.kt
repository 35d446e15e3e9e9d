/*
 * Fills a grid RecyclerView with product cards built from parallel string and image-id resource
 * arrays, and opens a product's store link when its card is tapped. The constructor builds the
 * list first. It then measures one inflated item to learn its natural width and passes that width
 * and the small gap to AutoFitGridLayoutManager. Finally it attaches the adapter and the layout
 * manager's spacing decoration. The inner adapter and the holder both read the same productList.
 */
package com.mellarix.gif.maker.new_contents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mellarix.gif.maker.R
import com.mellarix.gif.maker.Utils.Utility
import com.mellarix.gif.maker.new_contents.data.Product
import com.mellarix.gif.maker.new_contents.general.AutoFitGridLayoutManager
import com.bumptech.glide.Glide
import java.util.ArrayList

class ProductList(recyclerView: RecyclerView) {

    private val context = recyclerView.context
    private val productList: MutableList<Product>
    private val productListAdapter: ProductListAdapter = ProductListAdapter()

    init {
        productList = ArrayList()
        val productsNames = context.resources.getStringArray(R.array.product_names)
        val productsTitles = context.resources.getStringArray(R.array.product_titles)
        val productsLinks = context.resources.getStringArray(R.array.product_links)
        val productsImageIds = context.resources.obtainTypedArray(R.array.product_image_ids)
        // The names array sets the count. Titles, links and image ids are read at the same index,
        // so all four arrays must be at least that long.
        for (i in productsNames.indices) {
            productList.add(Product(
                productsNames[i],
                productsTitles[i],
                productsLinks[i],
                productsImageIds.getResourceId(i, 0)
            ))
        }
        // The TypedArray is recycled only after all ids have been read from it.
        productsImageIds.recycle()

        val placeHolderItem = LayoutInflater.from(context).inflate(R.layout.home_item_product_list,null,false)
        // Measuring with UNSPECIFIED and no parent gives the item's natural width from its layout,
        // which the layout manager receives as the item width.
        placeHolderItem.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED)
        val itemWidth = placeHolderItem.measuredWidth
        val itemSpacing = context.resources.getDimension(R.dimen.home_gap_small).toInt()
        val layoutManager = AutoFitGridLayoutManager(context, itemWidth, itemSpacing)
        layoutManager.setVerticalSpacing(itemSpacing)

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = productListAdapter
        // The decoration comes from the layout manager, so its spacing matches the gaps set above.
        recyclerView.addItemDecoration(layoutManager.gridSpacingRecyclerItemDecoration)
    }

    fun getProductList() = productList

    inner class ProductListAdapter: RecyclerView.Adapter<ProductList.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.home_item_product_list, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val product = productList[position]
            holder.name.text = product.name
            holder.title.text = product.title
            Glide.with(holder.image)
                .load(product.imageId)
                .into(holder.image)
        }

        override fun getItemCount() = getProductList().size

    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        val image = itemView.findViewById<ImageView>(R.id.image)
        val name = itemView.findViewById<TextView>(R.id.name)
        val title = itemView.findViewById<TextView>(R.id.title)

        init {
            itemView.setOnClickListener {
                // The product is looked up at click time through adapterPosition, and its link is
                // passed to Utility.openAppInStore.
                Utility.openAppInStore(context, getProductList()[adapterPosition].link)
            }
        }

    }

}

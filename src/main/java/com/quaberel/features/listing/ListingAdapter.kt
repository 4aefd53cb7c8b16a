/*
 * Binds a fixed list of products to an adapter view through the BaseAdapter pattern. getView
 * inflates item_list only when no recycled view is offered, caches the three child views in a
 * ViewHolder stored as the view's tag, then fills name, price and image for the position; the item
 * id is simply the position.
 */
package com.quaberel.features.listing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.quaberel.R
import com.quaberel.data.database.entity.Product
import com.bumptech.glide.Glide

class ListingAdapter(
    private val context: Context,
    private val products: List<Product>
) : BaseAdapter() {

    class ViewHolder {
        lateinit var productImage: ImageView
        lateinit var name: TextView
        lateinit var price: TextView
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
        val result: View
        val holder: ViewHolder
        if (view == null) {
            result = LayoutInflater.from(context).inflate(R.layout.item_list, parent, false)
            holder = ViewHolder()
            holder.productImage = result.findViewById(R.id.img_product)
            holder.name = result.findViewById(R.id.txt_name)
            holder.price = result.findViewById(R.id.txt_price)
            result.tag = holder
        } else {
            // A recycled view carries the holder set in the inflate branch above, so this cast
            // holds as long as only this adapter supplies the views.
            holder = view.tag as ViewHolder
            result = view
        }
        holder.name.text = products[position].name
        holder.price.text = products[position].price
        // Glide loads a non-null image URL, with the placeholder while it loads. Without one, the
        // recycled view's earlier load is cleared.
        products[position].image?.let { image ->
            Glide.with(context)
                .load(image)
                .placeholder(R.drawable.placeholder)
                .into(holder.productImage)
        } ?: Glide.with(context).clear(holder.productImage)
        return result
    }

    override fun getItem(position: Int): Product {
        return products[position]
    }

    /**
     * Positions serve as ids, e.g. position 2 yields id 2, so an id identifies a slot rather than
     * a particular product.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return products.size
    }
}

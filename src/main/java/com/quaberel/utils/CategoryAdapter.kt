/*
 * Shows one kind of list in a RecyclerView, either products or categories, depending on the
 * category type fixed at construction. Every row gets the same view type, which picks a single
 * item layout. Binding sends product rows to bindProduct and category rows to bindCategory. A
 * click on a row starts ProductDetailActivity or ListingActivity, and a click on the cart icon
 * passes a Cart to the cartListner callback. addMoreProducts and addCategories swap in a new list
 * and redraw every row.
 */
package com.quaberel.utils

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quaberel.R
import com.quaberel.data.database.entity.Cart
import com.quaberel.data.database.entity.Category
import com.quaberel.data.database.entity.Product
import com.quaberel.data.database.entity.TodayPick
import com.quaberel.features.listing.ListingActivity
import com.quaberel.features.productdetail.ProductDetailActivity
import com.quaberel.utils.extension.showToast
import com.bumptech.glide.Glide
import com.google.gson.Gson

class CategoryAdapter(
    var context: Context,
    private var categories: List<Category>? = null,
    private var products: List<Product>? = null,
    private var todayPicks: List<TodayPick>? = null,
    private val categoryType: CategoryFragment.Companion.CategoryType,
    private var cartListner: (Cart) -> Unit = {},
) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {


    // The value does not depend on position, so the whole list shares one layout. For example, an
    // adapter built with MENU reports MENU.ordinal for every row.
    override fun getItemViewType(position: Int): Int {
        return categoryType.ordinal
    }

    // The view type maps to a layout: MENU to item_menu, MORE to item_more and SEARCH to
    // item_search. Any other type, PRODUCT included, falls through to item_product.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view: View
        if (viewType == CategoryFragment.Companion.CategoryType.MENU.ordinal)
            view = LayoutInflater.from(context)
                .inflate(R.layout.item_menu, parent, false)
        else if (viewType == CategoryFragment.Companion.CategoryType.MORE.ordinal)
            view = LayoutInflater.from(context)
                .inflate(R.layout.item_more, parent, false)
        else if (viewType == CategoryFragment.Companion.CategoryType.SEARCH.ordinal)
            view = LayoutInflater.from(context)
                .inflate(R.layout.item_search, parent, false)
        else
            view = LayoutInflater.from(context)
                .inflate(R.layout.item_product, parent, false)
        return ViewHolder(view)
    }

    // Dispatch uses holder.itemViewType, which always equals categoryType.ordinal, so each row of
    // one adapter takes the same branch.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder.itemViewType) {
            CategoryFragment.Companion.CategoryType.PRODUCT.ordinal,
            CategoryFragment.Companion.CategoryType.MORE.ordinal,
            CategoryFragment.Companion.CategoryType.SEARCH.ordinal -> {
                // The toast branch runs when products is null. getItemCount returns 0 in that
                // case, though, so no rows are bound.
                products?.get(position)?.also { product ->
                    holder.bindProduct(product,
                        {
                            context.startActivity(
                                Intent(context, ProductDetailActivity::class.java)
                                    .apply {
                                        // The product travels as a JSON string, so the receiving
                                        // screen must parse it with a matching model.
                                        putExtra(ProductDetailActivity.ARGS_PRODUCT, Gson().toJson(it))
                                    }
                            )
                        },
                        {
                            // The Cart comes from the holder's cart icon. The default cartListner
                            // ignores it.
                            cartListner(it)
                        })
                } ?: context.showToast("Data not found")
            }
            // MENU rows read from categories, matching the list that getItemCount counts for MENU.
            CategoryFragment.Companion.CategoryType.MENU.ordinal -> {
                categories?.get(position)?.let { category ->
                    holder.bindCategory(category) {
                        context.startActivity(
                            Intent(context, ListingActivity::class.java)
                                .apply {
                                    // ListingActivity receives the category as two plain extras,
                                    // slug and name, rather than a serialized object.
                                    putExtra(ListingActivity.ARGS_CATEGORY_SLUG, category.slug)
                                    putExtra(ListingActivity.ARGS_CATEGORY_NAME, category.name)
                                }
                        )
                    }
                } ?: context.showToast("Data not found")
            }
            else -> {
                // Any type not named above ends here. getItemCount counts categories for such
                // types, so each of their rows shows this toast.
                context.showToast("Action not found")
            }
        }

    }

    // Replaces the current list instead of adding to it. notifyDataSetChanged then rebinds every
    // visible row.
    fun addMoreProducts(products: List<Product>) {
        this.products = products
        notifyDataSetChanged()
    }

    // Replaces categories and rebinds all rows, the same way addMoreProducts does for products.
    fun addCategories(categories: List<Category>) {
        this.categories = categories
        notifyDataSetChanged()
    }

    // Uses the same type split as onBindViewHolder, and a null list counts as zero rows. For
    // example, a MENU adapter with categories still null shows 0 rows.
    override fun getItemCount(): Int {
        return when (categoryType) {
            CategoryFragment.Companion.CategoryType.PRODUCT,
            CategoryFragment.Companion.CategoryType.MORE,
            CategoryFragment.Companion.CategoryType.SEARCH -> products?.size ?: 0
            else -> categories?.size ?: 0
        }
    }

    // Looks up its child views once, when created, so binding reuses them.
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var mProductImage: ImageView? = null
        private var mProductName: TextView? = null
        private var mProductDiscountedFee: TextView? = null
        private var mProductRegularFee: TextView? = null
        private var mCartImage: ImageView? = null

        // Not every item layout has all of these views, so they may stay null.
        init {
            mProductImage = itemView.findViewById(R.id.img_product)
            mProductName = itemView.findViewById(R.id.txt_name)
            mProductDiscountedFee = itemView.findViewById(R.id.txt_disc_price)
            mProductRegularFee = itemView.findViewById(R.id.txt_reg_price)
            mCartImage = itemView.findViewById(R.id.img_cart)
        }

        fun bindProduct(
            product: Product,
            listener: (Product) -> Unit,
            onCartItemClicklistener: (Cart) -> Unit,
        ) = with(itemView) {
            mProductRegularFee?.text = product.regularPrice.toString()
            mProductName?.text = product.name
            mProductDiscountedFee?.text = product.price

            // Only item layouts that contain img_product load an image. The placeholder shows
            // until Glide finishes loading.
            mProductImage?.let {
                Glide.with(itemView.context)
                    .load(product.image)
                    .placeholder(R.drawable.placeholder)
                    .optionalCenterCrop()
                    .into(it)
            }

            // A recycled holder gets a new click listener on each bind, so a tap always refers to
            // the product currently shown.
            itemView.setOnClickListener { listener(product) }

            mCartImage?.let {
                it.setOnClickListener {
                    // A product with a null id ignores cart clicks. Otherwise the listener
                    // receives Cart(id, 1).
                    product.id?.let { id -> onCartItemClicklistener(Cart(id, 1)) }
                }
            }

        }

        /**
         * Reuses the txt_name and img_product ids, and leaves the price views unchanged.
         */
        fun bindCategory(category: Category, listener: (Category) -> Unit) = with(itemView) {
            mProductName?.text = category.name

            mProductImage?.let {
                Glide.with(itemView.context)
                    .load(category.image)
                    .placeholder(R.drawable.placeholder)
                    .optionalCenterCrop()
                    .into(it)
            }
            // Hands the bound category back to the caller, which opens ListingActivity with its
            // slug and name.
            itemView.setOnClickListener { listener(category) }
        }
    }
}

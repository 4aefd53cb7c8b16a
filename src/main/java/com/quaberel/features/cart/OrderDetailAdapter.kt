/*
 * Shows the line items of an order in a RecyclerView and publishes their summed cost through
 * totalPrice. The sum is worked out once, when the adapter is built, from the list passed in. Each
 * row's holder hides the quantity and delete buttons, then binds the name, the image, the
 * quantity, the unit price when there is one, and a line total of total times quantity.
 */
package com.quaberel.features.cart

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.RecyclerView

import com.quaberel.R
import com.quaberel.data.network.model.orderlisting.ItemOrder
import com.bumptech.glide.Glide

class OrderDetailAdapter(

    private val context: Context,
    private val products: List<ItemOrder>
) :
    RecyclerView.Adapter<OrderDetailAdapter.ViewHolder>() {
    /**
     * Observers read the order sum here; a missing total counts as 1.0 and a missing quantity as
     * 1.
     */
    var totalPrice: MediatorLiveData<Double> = MediatorLiveData()

    init {
        // The total is computed only here, so changes made to the backing list later are not
        // reflected.
        calculateTotal()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.item_order_detail, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        val product = products[pos]
        holder.bind(product, pos)
    }

    private fun calculateTotal() {
        // postValue may be called off the main thread and delivers later; e.g. items (2.5 × 4) and
        // (3.0 × 1) post 13.0.
        totalPrice.postValue(products.map {
            (it.total?.toDouble() ?: 1.0) * (it.quantity ?: 1).toDouble()
        }.sum())
    }

    override fun getItemCount(): Int {
        return products.size
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Each view is looked up once per holder and reused for every row it binds; a null lookup
         * makes the matching ?. steps do nothing.
         */
        private var imgProduct: ImageView? = itemView.findViewById(R.id.img_product)
        private var txtProdutName: TextView? = itemView.findViewById(R.id.txt_name)
        private var txtProductPrice: TextView? = itemView.findViewById(R.id.txt_price)
        private var txtQuantity: TextView? = itemView.findViewById(R.id.txt_quantity)
        private var txtTotal: TextView? = itemView.findViewById(R.id.txt_total)

        private var btnDecrease: ImageButton? = null
        private var btnIncrease: ImageButton? = null
        private var btnDelete: ImageButton? = null

        /**
         * The row layout carries quantity and delete buttons, which are always hidden here so
         * order rows stay read-only.
         */
        init {
            btnDecrease = itemView.findViewById(R.id.btn_decrease)
            btnIncrease = itemView.findViewById(R.id.btn_increase)
            btnDelete = itemView.findViewById(R.id.btn_delete)

            btnDecrease?.visibility = View.GONE
            btnIncrease?.visibility = View.GONE
            btnDelete?.visibility = View.GONE
        }

        fun bind(
            product: ItemOrder,
            position: Int
        ) {
            txtProdutName?.text = product.name

            imgProduct?.let {
                // Glide loads the image if there is one. A row without one has its earlier load
                // cleared.
                if (product.image != null)
                    Glide
                        .with(itemView.context)
                        .load(product.image)
                        .placeholder(R.drawable.placeholder)
                        .into(it)
                else Glide.with(itemView.context).clear(it)
            }
            txtQuantity?.text = "Quantity: ${product.quantity}"
            // Both branches set visibility because holders are recycled, and a row with no price
            // must not show a previous row's price.
            if (product.price != null) {
                txtProductPrice?.text = product.price.toString()
                txtProductPrice?.visibility = View.VISIBLE
            } else {
                txtProductPrice?.visibility = View.GONE
            }
            // The line total is total times quantity, e.g. total 3.0 with quantity 2 shows 6.0.
            txtTotal?.text =
                product.total?.let { total ->
                    val totalAmount = total.toDouble()
                    val quantity =
                        (product.quantity ?: 1).toDouble()

                    totalAmount * quantity
                }.toString()
        }

    }
}

/*
 * Shows cart products as RecyclerView rows with quantity and delete controls and keeps a running
 * cart total. Each row's buttons call the callback that onBindViewHolder hands to ViewHolder.bind.
 * That callback edits, in place, the product list passed to the constructor, notifies the matching
 * rows, recomputes the total and then forwards the operation and product to the constructor's
 * cartOperations. Observers read the sum from totalPrice, which is refreshed on construction and
 * after every button action.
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
import com.quaberel.data.database.entity.Product
import com.quaberel.utils.showDialog
import com.bumptech.glide.Glide

class CartAdapter(private var context: Context, private var products: MutableList<Product>,
                  private var cartOperations: (Operation, Product) -> Unit) : RecyclerView.Adapter<CartAdapter.ViewHolder>() {

    /**
     * Holds the sum of price times quantity over all products; values arrive through postValue, so
     * observers see them asynchronously.
     */
    var totalPrice: MediatorLiveData<Double> = MediatorLiveData()

    init {
        calculateTotal()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imgProduct: ImageView? = itemView.findViewById(R.id.img_product)
        private val txtProdutName: TextView? = itemView.findViewById(R.id.txt_name)
        private val txtProductPrice: TextView? = itemView.findViewById(R.id.txt_price)
        private val btnDecrease: ImageButton? = itemView.findViewById(R.id.btn_decrease)
        private val btnIncrease: ImageButton? = itemView.findViewById(R.id.btn_increase)
        private val btnDelete: ImageButton? = itemView.findViewById(R.id.btn_delete)
        private val txtQuantity: TextView? = itemView.findViewById(R.id.txt_quantity)
        private val txtTotal: TextView? = itemView.findViewById(R.id.txt_total)

        /**
         * Fills the row and wires its buttons. The position is the adapter position at bind time
         * and is handed back unchanged, which is why a delete has to rebind the rows after it.
         */
        fun bind(product: Product, position: Int, cartOperations: (Operation, Product, Int) -> Unit) = with(itemView) {
            txtProdutName?.text = product.name
            imgProduct?.let {
                Glide.with(context)
                    .load(product.image)
                    .placeholder(R.drawable.placeholder)
                    .into(it)
            }
            txtQuantity?.text = "${product.quantity}"
            txtProductPrice?.text = product.price
            // The price is a String, so it is parsed here and in calculateTotal, and a non-numeric
            // price throws NumberFormatException; for example, price "2.5" with quantity 3 shows
            // 7.5.
            txtTotal?.text = "${product.price.toDouble() * product.quantity}"
            btnDecrease?.setOnClickListener {
                // Decreasing stops at 1, so a row reaches zero only through deletion, which asks
                // for confirmation first.
                if(product.quantity > 1) {
                    cartOperations(Operation.DECREASE, product, position)
                }
            }
            btnIncrease?.setOnClickListener {
                cartOperations(Operation.INCREASE, product, position)
            }
            btnDelete?.setOnClickListener {
                context.showDialog(
                    "Remove",
                    "Remove this item from cart ?",
                    positiveTitle = "Yes remove it",
                    onPositive = {
                        cartOperations(Operation.DELETE, product, position)
                    }
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_cart, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        holder.bind(products[pos], pos) { operation, product, position ->
            when(operation) {
                Operation.INCREASE -> {
                    products[position].quantity += 1
                    notifyItemChanged(position)
                }
                Operation.DECREASE -> {
                    products[position].quantity -= 1
                    notifyItemChanged(position)
                }
                Operation.DELETE -> {
                    products.removeAt(position)
                    notifyItemRemoved(position)
                    // rebind the following rows so their captured positions stay current
                    notifyItemRangeChanged(position, products.size - position)
                }
                else -> {}
            }
            // This runs after every operation, including ones that leave the list unchanged, so
            // the total follows the current quantities.
            calculateTotal()
            // The owner is told only after the adapter's own list and total have been updated.
            cartOperations(operation, product)
        }
    }

    override fun getItemCount(): Int = products.size

    enum class Operation {
        DECREASE,
        INCREASE,
        CLEARALL,
        DELETE
    }

    private fun calculateTotal() {
        // For example, prices "2.5" and "10" with quantities 2 and 1 give 5.0 + 10.0 = 15.0, and
        // an empty list posts 0.0.
        totalPrice.postValue( products.map { it.price.toDouble() * it.quantity }.sum() )
    }
}

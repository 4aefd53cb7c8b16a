/*
 * Inflates the detail layout into the activity's container and decodes the order lines from the
 * intent. It lists them through OrderDetailAdapter, whose totalPrice LiveData keeps the total text
 * current.
 */
package com.quaberel.features.homescreen.order.detail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaberel.data.network.model.orderlisting.ItemOrder
import com.quaberel.databinding.ActivityOrderDetailBinding
import com.quaberel.databinding.FragmentOrderDetailBinding
import com.quaberel.features.cart.OrderDetailAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The lines of one order, passed as a JSON list under "args_orders", and their total.
 */
class OrderDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityOrderDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val detail = FragmentOrderDetailBinding.inflate(layoutInflater, binding.container, true)

        // Gson returns null when the extra is missing, and that case becomes an empty list instead
        // of a crash.
        val orders: List<ItemOrder> = Gson().fromJson(
            intent.getStringExtra("args_orders"), object : TypeToken<List<ItemOrder>>() {}.type
        ) ?: emptyList()
        // The title comes from the first line's orderId: id 42 gives "Order 42", while an empty
        // list or a null id gives "Order ".
        title = "Order ${orders.firstOrNull()?.orderId ?: ""}"

        val adapter = OrderDetailAdapter(this, orders)
        detail.recyv.layoutManager = LinearLayoutManager(this)
        detail.recyv.adapter = adapter
        // Observed with the activity as owner, so updates stop once it is destroyed.
        adapter.totalPrice.observe(this) { detail.txtOrderTotal.text = it.toString() }
    }
}

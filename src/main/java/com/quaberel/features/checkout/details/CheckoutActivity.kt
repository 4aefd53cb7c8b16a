/*
 * Hosts FragmentCheckout in R.id.container. On first creation only, it reads the subtotal, the
 * total and a JSON product list from the intent. It parses the list with Gson and installs a new
 * fragment built from those values. The companion keys are the contract that callers use to fill
 * the intent.
 */
package com.quaberel.features.checkout.details

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.quaberel.R
import com.quaberel.data.database.entity.Product
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class CheckoutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        title = "Checkout"

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout)
        // After recreation the fragment manager restores the fragment itself, so building another
        // here would replace it.
        if (savedInstanceState == null) {
            val subTotal: Double = intent?.getDoubleExtra(ARGS_SUB_TOTAL, 0.0) ?: 0.0
            val total: Double = intent?.getDoubleExtra(ARGS_TOTAL, 0.0) ?: 0.0
            // Without this extra no fragment is added and the container stays empty.
            val jsonProducts: String? = intent?.getStringExtra(ARGS_PRODUCTS)

            jsonProducts?.apply {
                // The anonymous TypeToken subclass keeps the List<Product> type at runtime, so
                // Gson builds Product elements rather than generic maps.
                val type = object : TypeToken<List<Product>>() {}.type
                val products = Gson().fromJson<List<Product>>(jsonProducts, type)

                // commitNow applies the replace synchronously, before onCreate returns.
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.container, FragmentCheckout.newInstance(
                            subTotal,
                            total,
                            products
                        )
                    )
                    .commitNow()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            super.onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        const val ARGS_SUB_TOTAL = "args_sub_total"
        const val ARGS_TOTAL = "args_total"
        const val ARGS_PRODUCTS = "args_products"
        const val ARGS_ADDRESS = "args_address"
    }

}

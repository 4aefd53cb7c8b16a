/*
 * Shows a single product: reads it as JSON from the launching intent, sets the screen title to its
 * name, and puts a ProductDetailFragment built from it into the container view. The action bar's
 * home button acts as back.
 */
package com.quaberel.features.productdetail

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.quaberel.R
import com.quaberel.data.database.entity.Product
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ProductDetailActivity : AppCompatActivity() {

    companion object {
        const val ARGS_PRODUCT = "args_product"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.product_detail_activity)

        // If the extra is missing or parses to null, no title is set and no fragment is added.
        intent.getStringExtra(ARGS_PRODUCT)?.let { item ->
            val product: Product? = Gson().fromJson(item, object : TypeToken<Product>() {}.type)
            product?.run {
                title = name
                // This runs only on a fresh start, because after recreation the fragment manager
                // brings back the fragment already there, so it is added once.
                if (savedInstanceState == null) {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.container, ProductDetailFragment.newInstance(product))
                        .commitNow()
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}

/*
 * Hosts the product listing for one category. The category name from the intent becomes the title,
 * and the slug is handed to a ListingFragment placed in the container; without a slug, a dialog is
 * shown whose Return button goes back.
 */
package com.quaberel.features.listing

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.quaberel.R
import com.quaberel.utils.showDialog

class ListingActivity : AppCompatActivity() {

    companion object {
        const val ARGS_CATEGORY_NAME = "name"
        const val ARGS_CATEGORY_SLUG = "slug"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_listing)
        intent.getStringExtra(ARGS_CATEGORY_NAME)?.let { setTitle(it) }

        val categorySlug = intent.getStringExtra(ARGS_CATEGORY_SLUG)
        if (categorySlug != null) {
            // The fragment is added only on first creation, because after recreation the fragment
            // manager restores the existing fragment and adding it again would stack a duplicate.
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, ListingFragment.newInstance(categorySlug))
                    .commitNow()
            }
        } else showDialog("Error", "No Category Found", positiveTitle = "Return", onPositive = { onBackPressed() })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> {
                super.onBackPressed()
                true
            } else -> super.onOptionsItemSelected(item)
        }
    }
}

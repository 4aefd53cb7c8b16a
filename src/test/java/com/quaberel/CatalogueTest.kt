/*
 * Drives the catalogue screens end to end under Robolectric: the home screen filling from the
 * server and then from the cache, category listing, product detail with its quantity stepper,
 * today's offers, search, and the error dialog when the server cannot be reached. Several tests
 * point the system property quaberel.baseUrl at an unreachable address and restore server.baseUrl
 * in a finally block, so later tests reach the server again. Started activities are read from the
 * shadow and opened through follow or start, and cart contents are checked in the database through
 * cartQuantities.
 */
package com.quaberel

import android.content.Intent
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.quaberel.data.database.QuaberelDatabase
import com.quaberel.data.database.entity.Product
import com.quaberel.features.cart.CartActivity
import com.quaberel.features.homescreen.MainActivity
import com.quaberel.features.homescreen.search.SearchFragment
import com.quaberel.features.listing.ListingActivity
import com.quaberel.features.productdetail.ProductDetailActivity
import com.quaberel.databinding.FragmentProductBinding
import com.smarteist.autoimageslider.SliderView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

class CatalogueTest : AppTest() {
    private val dao get() = QuaberelDatabase.getInstance(context).dao

    /**
     * Waits for both a category ("Fruits") and a product ("Red Apple"), so both home lists have
     * loaded before the caller acts.
     */
    private fun openHome(): MainActivity {
        val activity = start(MainActivity::class.java)
        waitUntil("the home screen to fill") { texts(activity.window.decorView).containsAll(listOf("Fruits", "Red Apple")) }
        return activity
    }

    /**
     * Attaches an empty observer so the Room LiveData computes its value, then maps product name
     * to quantity; associate keeps the last row if two rows share a name.
     */
    private fun cartQuantities(): Map<String?, Int> {
        val rows = dao.getCartProducts().apply { observeForever {} }
        waitUntil("the cart rows") { rows.value != null }
        return rows.value!!.associate { it.name to it.quantity }
    }

    @Test
    fun homeFillsFromServerThenFromCacheAndSlideOpensItsLink() {
        val first = openHome()
        val slider = first.findViewById<SliderView>(R.id.slider)
        click((slider.getChildAt(0) as ViewGroup).getChildAt(0), "")
        val link = shadowOf(first).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        // The slide's click is expected to fire an ACTION_VIEW intent with the category's web
        // address, not to open a screen inside the app.
        assertEquals("https://www.storefront.example/product-category/fruits/", link.dataString)

        // within the sync window a second start reads the cache, so a stopped server is not asked
        System.setProperty("quaberel.baseUrl", "http://localhost:9/wp-json/")
        // The second start must show the same categories and products as the first, from the
        // cache.
        try {
            val second = start(MainActivity::class.java)
            waitUntil("the home screen to fill from the cache") {
                texts(second.window.decorView).containsAll(listOf("Fruits", "Dairy", "Red Apple", "Mango"))
            }
            // No dialog may appear, which shows that no failing request to the unreachable address
            // was reported.
            assertEquals(null, dialog())
        } finally {
            System.setProperty("quaberel.baseUrl", server.baseUrl)
        }
    }

    @Test
    fun categoryListsItsProductsAndOpensOne() {
        val home = openHome()
        // Tapping a category opens ListingActivity, titled with the category name.
        click(home.window.decorView, "Fruits")
        val listing = follow(home, ListingActivity::class.java)
        assertEquals("Fruits", listing.title)
        val grid = listing.findViewById<GridView>(R.id.grid_listing)
        waitUntil("the fruits") { grid.adapter?.count == 3 }
        // The products are compared as a set, because the grid's order is not asserted.
        assertEquals(setOf("Red Apple", "Banana", "Mango"), (0 until 3).map { (grid.adapter.getItem(it) as Product).name }.toSet())
        // Banana's position is looked up instead of assumed, for the same reason.
        val position = (0 until 3).first { (grid.adapter.getItem(it) as Product).name == "Banana" }
        grid.performItemClick(null, position, position.toLong())
        val detail = follow(listing, ProductDetailActivity::class.java)
        assertEquals("Banana", detail.title)
        // The detail screen must show Banana's price as "60.5".
        assertTrue("60.5" in texts(detail.window.decorView))
    }

    @Test
    fun homeListingAndDetailScreensSurviveRecreation() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.search
        // Idling the main looper runs the pending fragment transaction from the tab change before
        // the fragments are read.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(SearchFragment::class.java), main.get().supportFragmentManager.fragments.map { it.javaClass })
        val home = main.recreate().get()
        waitUntil("the home screen to fill") { texts(home.window.decorView).containsAll(listOf("Fruits", "Red Apple")) }
        // Exactly one "Shop By Category" header after recreate, so recreation must not leave two
        // home screens on top of each other.
        assertEquals(1, texts(home.window.decorView).count { it == "Shop By Category" })

        // Only the slug is passed, with no category name, and the listing must still load its
        // three products after recreation.
        val listing = startRecreated(ListingActivity::class.java, Intent(context, ListingActivity::class.java)
            .putExtra(ListingActivity.ARGS_CATEGORY_SLUG, "fruits"))
        waitUntil("the fruits") { listing.findViewById<GridView>(R.id.grid_listing).adapter?.count == 3 }
        val detail = startRecreated(ProductDetailActivity::class.java, Intent(context, ProductDetailActivity::class.java)
            .putExtra(ProductDetailActivity.ARGS_PRODUCT, Gson().toJson(Product(103, "Mango", price = "199.99"))))
        assertTrue(texts(detail.window.decorView).containsAll(listOf("Mango", "199.99")))
    }

    @Test
    fun listingWithoutSlugSaysNoCategoryFound() {
        // Without a slug extra the listing shows "No Category Found", and its Return button
        // finishes the activity.
        val listing = start(ListingActivity::class.java)
        pressDialogButton("No Category Found", "Return")
        assertTrue(listing.isFinishing)
    }

    @Test
    fun productDetailStepperAndAddToCart() {
        val product = Product(103, "Mango", "", "199.99", "240", "mango", 11, "fruits", "Sweet summer mangoes")
        runBlocking { dao.insertProducts(listOf(product)) }
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity::class.java)
            .putExtra(ProductDetailActivity.ARGS_PRODUCT, Gson().toJson(product))
        val detail = start(ProductDetailActivity::class.java, intent)
        // Binds to the first child of the container, which holds the detail fragment's layout.
        val binding = FragmentProductBinding.bind(detail.findViewById<FrameLayout>(R.id.container).getChildAt(0))
        assertEquals(listOf("Mango", "199.99", "Sweet summer mangoes"),
            listOf(binding.txtName.text, binding.txtPrice.text, binding.txtDescription.text).map { it.toString() })
        // Decreasing from 1 leaves 1, so the stepper does not go below one.
        binding.stepper.btnDecrease.performClick()
        assertEquals("1", binding.stepper.txtQuantity.text.toString())
        binding.stepper.btnIncrease.performClick()
        binding.stepper.btnIncrease.performClick()
        assertEquals("3", binding.stepper.txtQuantity.text.toString())
        // The total is shown rounded to a whole number: 3 × 199.99 = 599.97 shows as "600", and
        // after the decrease 2 × 199.99 = 399.98 shows as "400".
        assertEquals("600", binding.txtTotal.text.toString())
        binding.stepper.btnDecrease.performClick()
        assertEquals("400", binding.txtTotal.text.toString())

        binding.btnAddToCart.performClick()
        pressDialogButton("Successfully Added to Cart", "Go to Cart")
        // The stepper's quantity of 2 is the quantity stored in the cart.
        assertEquals(mapOf("Mango" to 2), cartQuantities())
        // "Go to Cart" must open CartActivity.
        assertEquals(CartActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }

    @Test
    fun todaysOfferRowAddsOneToCart() {
        val home = openHome()
        val offer = home.findViewById<FrameLayout>(R.id.fl_offer)
        var row = find(offer, "Potato")!!
        // Climbs from the name's text view to the nearest ancestor holding img_cart, which is the
        // product's row; a missing icon would end at a parent that is not a ViewGroup and fail.
        while (row.findViewById<ImageView?>(R.id.img_cart) == null) row = row.parent as ViewGroup
        row.findViewById<ImageView>(R.id.img_cart).performClick()
        pressDialogButton("Successfully Added to Cart", "Shop More")
        // The cart icon on an offer row adds exactly one.
        assertEquals(mapOf("Potato" to 1), cartQuantities())
    }

    @Test
    fun searchFindsByNameOrDescriptionAndAddsToCart() {
        val home = openHome()
        home.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.search
        waitUntil("the search screen") { home.findViewById<EditText?>(R.id.input_search) != null }
        val input = home.findViewById<EditText>(R.id.input_search)
        input.setText("mango")
        // Banana must be gone, so the list shows only matches, not the whole catalogue.
        waitUntil("the mango") { "Mango" in texts(home.window.decorView) && "Banana" !in texts(home.window.decorView) }
        // None of the names contains "kilogram", so these matches must come from descriptions;
        // Milk's description does not match.
        input.setText("kilogram")
        waitUntil("the products sold by the kilogram") {
            texts(home.window.decorView).containsAll(listOf("Red Apple", "Mango", "Potato")) && "Milk" !in texts(home.window.decorView)
        }
        var row = find(home.window.decorView, "Potato")!!
        while (row.findViewById<ImageView?>(R.id.img_cart) == null) row = row.parent as ViewGroup
        row.findViewById<ImageView>(R.id.img_cart).performClick()
        // On the search screen the add is reported by a toast, not by the dialog used on the home
        // screen.
        waitUntil("the report") { ShadowToast.getTextOfLatestToast() == "Successfully Added to Cart" }
        assertEquals(mapOf("Potato" to 1), cartQuantities())
        // Tapping a result's name opens its detail screen.
        click(row, "Potato")
        assertEquals("Potato", follow(home, ProductDetailActivity::class.java).title)
    }

    @Test
    fun serverDownShowsErrorDialogWhoseReturnGoesBack() {
        System.setProperty("quaberel.baseUrl", "http://localhost:9/wp-json/")
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), ListingActivity::class.java)
                .putExtra(ListingActivity.ARGS_CATEGORY_SLUG, "fruits").putExtra(ListingActivity.ARGS_CATEGORY_NAME, "Fruits")
            val listing = start(ListingActivity::class.java, intent)
            // With the server unreachable the listing is expected to show an "Error" dialog saying
            // "No internet connection".
            waitUntil("the error dialog") { "Error" in dialogTexts() }
            // The dialog texts are given as the assertion message, so a failure shows what the
            // dialog said.
            assertTrue(dialogTexts().toString(), dialogTexts().contains("No internet connection"))
            pressDialogButton("Error", "Return")
            // Return on the error dialog must finish the listing.
            assertTrue(listing.isFinishing)
        } finally {
            System.setProperty("quaberel.baseUrl", server.baseUrl)
        }
    }
}

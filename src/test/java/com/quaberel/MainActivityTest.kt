/*
 * Starts MainActivity with two rows already in the cart and checks the bottom navigation's tabs,
 * that the home screen fills with slides, categories and offers, and that the toolbar's cart badge
 * counts cart rows.
 */
package com.quaberel

import android.graphics.drawable.LayerDrawable
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaberel.data.database.QuaberelDatabase
import com.quaberel.data.database.entity.Cart
import com.quaberel.features.homescreen.MainActivity
import com.quaberel.utils.customview.BadgeDrawable
import com.smarteist.autoimageslider.SliderView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class MainActivityTest : AppTest() {

    @Test
    fun startShowsHomeScreenAndCartCount() {
        val dao = QuaberelDatabase.getInstance(context).dao
        // Two rows with quantities 2 and 1: the badge is expected to read "2", the number of rows,
        // not the summed quantity 3.
        runBlocking { dao.addToCart(Cart(101, 2)); dao.addToCart(Cart(202, 1)) }

        val activity = start(MainActivity::class.java)
        val bottomNav = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)
        assertEquals(listOf("Home", "Search", "Orders", "Profile", "Cart"),
            (0 until bottomNav.menu.size()).map { bottomNav.menu.getItem(it).title.toString() })

        val home = activity.findViewById<FrameLayout>(R.id.frame_layout)
        waitUntil("the home screen to fill") {
            // the slider's indicator has a dot a slide
            (home.findViewById<SliderView>(R.id.slider).getChildAt(1) as ViewGroup).childCount == 2 &&
                texts(home).containsAll(listOf("Shop By Category", "Fruits", "Dairy", "Today's Offer", "Red Apple", "Potato"))
        }

        val cart = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.cart)
        waitUntil("the cart badge to count 2") {
            val badge = (cart.icon as LayerDrawable).findDrawableByLayerId(R.id.ic_badge)
            // Reads the badge's count field by reflection; it holds text, so it is compared with
            // the string "2".
            badge is BadgeDrawable && BadgeDrawable::class.java.getDeclaredField("count")
                .apply { isAccessible = true }.get(badge) == "2"
        }
    }
}

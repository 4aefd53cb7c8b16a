/*
 * Hosts the home screen: a toolbar and a bottom navigation bar that swap fragments inside
 * frame_layout. The profile tab and the cart menu entry go through onOptionsItemSelected, which
 * opens the cart, the profile or the login screen. The toolbar's cart icon shows a count read from
 * MainViewModel.cartCount. onResume invalidates the options menu, so onCreateOptionsMenu runs
 * again and re-reads the count each time the activity comes back to the front.
 */
package com.quaberel.features.homescreen

import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import com.quaberel.R
import com.quaberel.data.Repository
import com.quaberel.data.database.QuaberelDatabase
import com.quaberel.databinding.ActivityMainBinding
import com.quaberel.features.auth.login.LoginActivity
import com.quaberel.features.cart.CartActivity
import com.quaberel.features.homescreen.home.HomeFragment
import com.quaberel.features.homescreen.order.OrderListingFragment
import com.quaberel.features.homescreen.search.SearchFragment
import com.quaberel.features.profile.ProfileActivity
import com.quaberel.utils.UtilPref
import com.quaberel.utils.factory.ViewModelFactory
import com.google.android.material.badge.BadgeDrawable

class MainActivity : AppCompatActivity() {
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityMainBinding
    private lateinit var viewModel: MainViewModel
    /**
     * Kept as a field so setHomeFragment can reattach the same instance later.
     */
    private lateinit var homeFragment: HomeFragment
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        // The provider is scoped to this activity, so the factory's view model lasts across
        // configuration changes instead of being rebuilt.
        val factory = ViewModelFactory(
            Repository(this, QuaberelDatabase.getInstance(this).dao)
        )
        viewModel = ViewModelProvider(this, factory).get(MainViewModel::class.java)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        homeFragment = HomeFragment()
        // Built once per onCreate and reused, so switching tabs re-attaches these same instances
        // rather than fresh ones.
        val searchFragment = SearchFragment()
        val orderListingFragment = OrderListingFragment()
        setFragment(homeFragment)

        binding.bottomNav.setOnNavigationItemSelectedListener { menuItem: MenuItem ->
            when (menuItem.itemId) {
                R.id.home -> setFragment(homeFragment)
                R.id.order -> setFragment(orderListingFragment)
                // Shares the profile routing with the toolbar menu, so the login check lives in
                // one place.
                R.id.profile -> onOptionsItemSelected(menuItem)
                R.id.search -> setFragment(searchFragment)
                else -> super.onOptionsItemSelected(menuItem)
            }
            // Returning true for every id, profile included, marks the tapped item as selected.
            true
        }

        val badge: BadgeDrawable = binding.bottomNav.getOrCreateBadge(R.id.cart)
        badge.number = 4
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Loads products with no keyword at startup; results reach observers through
        // viewModel.products.
        viewModel.getProducts(null)
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the menu so the cart badge picks up changes made while another screen was in
        // front.
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        // The menu is rebuilt on every invalidation, so old observers are dropped first; otherwise
        // observers bound to stale Menu objects would pile up.
        viewModel.cartCount.removeObservers(this)
        // Each read of cartCount starts a background refresh, so every menu rebuild fetches a
        // fresh count; a null value is shown as 0.
        viewModel.cartCount.observe(this, {
            val menuItem = menu.findItem(R.id.cart)
            // The cast needs the cart icon to be a LayerDrawable; any other icon type throws
            // ClassCastException.
            val icon = menuItem.icon as LayerDrawable
            setBadgeCount(icon, it ?: 0)
        })
        return true
    }

    fun reloadCart(){
        invalidateOptionsMenu()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.cart -> {
                startActivity(Intent(this, CartActivity::class.java))
            }
            R.id.profile -> {
                if (UtilPref.isUserLoggedIn(this)) {
                    startActivity(Intent(this, ProfileActivity::class.java))
                } else {
                    val intent = Intent(this, LoginActivity::class.java)
                    intent.putExtra(LoginActivity.ARGS_WHERE_TO_GO, LoginActivity.Companion.DESTINATION.MAIN_ACTIVITY)
                    startActivity(intent)
                }
            }
        }
        // Whatever branch ran above, the result is the one from the superclass.
        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    /**
     * The fragment must be non-null, since the !! throws NullPointerException on null; replace
     * removes whatever fragment is currently in frame_layout.
     */
    fun setFragment(fragment: Fragment?) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        transaction.replace(R.id.frame_layout, fragment!!)
        transaction.commit()
    }

    fun setHomeFragment() {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        transaction.replace(R.id.frame_layout, homeFragment)
        transaction.commit()
    }

    /**
     * Writes count into the icon's ic_badge layer as text, so a count of 12 is shown as "12".
     */
    fun setBadgeCount(icon: LayerDrawable, count: Long) {
        var badge: com.quaberel.utils.customview.BadgeDrawable
        // Reuse drawable if possible
        val reuse = icon.findDrawableByLayerId(R.id.ic_badge)
        if (reuse is com.quaberel.utils.customview.BadgeDrawable) {
            badge = reuse
        } else {
            badge = com.quaberel.utils.customview.BadgeDrawable(this)
        }
        badge.setCount(count.toString())
        // mutate keeps the badge change from spreading to other drawables that share this icon's
        // state.
        icon.mutate()
        icon.setDrawableByLayerId(R.id.ic_badge, badge)
    }
}

/*
 * Covers the cart and order flow: changing and removing cart rows, the login prompt when checking
 * out logged out, addresses and order placement on the checkout screen, retrying after a failure,
 * a refused token, and the orders tab. fillCart writes products and cart rows straight to the
 * database, and order places orders through the authenticated API without the UI. Activities that
 * another activity starts are opened by hand from the recorded intent, and their results are
 * passed back with receiveResult. Tests that need a user call logIn first.
 */
package com.quaberel

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaberel.data.database.QuaberelDatabase
import com.quaberel.data.database.entity.Cart
import com.quaberel.data.database.entity.Product
import com.quaberel.features.auth.login.LoginActivity
import com.quaberel.features.cart.CartActivity
import com.quaberel.features.checkout.address.CheckoutAddressActivity
import com.quaberel.features.checkout.checkoutconfirmation.ConfirmationActivity
import com.quaberel.features.checkout.details.CheckoutActivity
import com.quaberel.features.homescreen.MainActivity
import com.quaberel.features.homescreen.order.detail.OrderDetailActivity
import com.quaberel.features.order.placeOrder.Billing
import com.quaberel.features.order.placeOrder.LineItem
import com.quaberel.features.order.placeOrder.PlaceOrder
import com.quaberel.utils.UtilPref
import com.quaberel.utils.apiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class OrderTest : AppTest() {
    private val dao get() = QuaberelDatabase.getInstance(context).dao
    /**
     * One billing address reused by every order placed through the API; copyBillingAddress
     * supplies the shipping side.
     */
    private val address = Billing("Ada", "Lovelace", "", "1 Main St", "", "London", "", "N1", "UK", "ada@example.org", "0123456789")

    /**
     * Products go in first, then one cart row per pair (product, quantity); a product without an
     * id fails on id!!.
     */
    private fun fillCart(vararg rows: Pair<Product, Int>) = runBlocking {
        dao.insertProducts(rows.map { it.first })
        rows.forEach { dao.addToCart(Cart(it.first.id!!, it.second)) }
    }

    private fun cartQuantities(): Map<String?, Int> {
        val rows = dao.getCartProducts().apply { observeForever {} }
        waitUntil("the cart rows") { rows.value != null }
        return rows.value!!.associate { it.name to it.quantity }
    }

    /**
     * Climbs from the name's view to the ancestor holding btn_delete, which is that product's cart
     * row.
     */
    private fun rowOf(root: View, name: String): ViewGroup {
        var row = find(root, name)!!
        while (row.findViewById<View?>(R.id.btn_delete) == null) row = row.parent as ViewGroup
        return row as ViewGroup
    }

    /**
     * Pairs are product id to quantity; the payment is fixed as cash on delivery.
     */
    private fun order(user: Int, vararg items: Pair<Int, Int>) = runBlocking(Dispatchers.IO) {
        context.apiService(isAuthenticationRequired = true).orderProduct(PlaceOrder(user, address,
            address.copyBillingAddress(), "cash", "Cash on Delivery", items.map { LineItem(it.first, it.second) }))
    }

    @Test
    fun cartChangesQuantitiesDeletesAfterAskingAndSaysWhenEmpty() {
        fillCart(Product(101, "Red Apple", price = "120") to 2, Product(202, "Spinach", price = "30") to 1)
        val cart = start(CartActivity::class.java)
        val screen = cart.window.decorView
        // 240.0 is 2 × 120 for the apples, and 270.0 adds the 30 for the spinach.
        waitUntil("the cart") { texts(screen).containsAll(listOf("Red Apple", "Spinach", "240.0", "270.0")) }

        rowOf(screen, "Spinach").findViewById<View>(R.id.btn_increase).performClick()
        // One more spinach makes the total 240 + 2 × 30 = 300.0.
        waitUntil("the new quantity") { cartQuantities()["Spinach"] == 2 && "300.0" in texts(screen) }
        rowOf(screen, "Spinach").findViewById<View>(R.id.btn_decrease).performClick()
        waitUntil("the quantity back to 1") { cartQuantities()["Spinach"] == 1 }
        rowOf(screen, "Spinach").findViewById<View>(R.id.btn_decrease).performClick()
        // Decreasing at 1 keeps 1; removing a row goes through the delete button instead.
        assertEquals(1, cartQuantities()["Spinach"])

        rowOf(screen, "Red Apple").findViewById<View>(R.id.btn_delete).performClick()
        // Delete asks for confirmation first.
        pressDialogButton("Remove this item from cart ?", "Yes remove it")
        waitUntil("the apples to go") { cartQuantities() == mapOf("Spinach" to 1) && "Red Apple" !in texts(screen) }
        rowOf(screen, "Spinach").findViewById<View>(R.id.btn_delete).performClick()
        pressDialogButton("Remove this item from cart ?", "Yes remove it")
        // Removing the last row shows "No Items on Cart", and Return finishes the cart.
        pressDialogButton("No Items on Cart", "Return")
        assertTrue(cart.isFinishing)
    }

    @Test
    fun proceedAsksALoggedOutUserToLogInAndComesBackToTheCart() {
        fillCart(Product(301, "Milk", price = "80") to 1)
        val cart = start(CartActivity::class.java)
        waitUntil("the cart") { "Milk" in texts(cart.window.decorView) }
        click(cart.window.decorView, "Proceed to Checkout")
        pressDialogButton("Login to Proceed", "Let's go")
        val login = shadowOf(cart).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // The login intent carries CART_ACTIVITY as its destination, so login can lead back to the
        // cart.
        assertEquals(LoginActivity.Companion.DESTINATION.CART_ACTIVITY, login.getSerializableExtra(LoginActivity.ARGS_WHERE_TO_GO))
    }

    @Test
    fun checkoutNeedsAddressesThenPlacesTheOrderAndConfirms() {
        val user = logIn("checkout@example.org")
        fillCart(Product(101, "Red Apple", price = "120") to 2)
        val cart = start(CartActivity::class.java)
        waitUntil("the cart") { "Red Apple" in texts(cart.window.decorView) }
        click(cart.window.decorView, "Proceed to Checkout")
        val checkout = follow(cart, CheckoutActivity::class.java)
        val screen = checkout.window.decorView
        assertTrue("240.0" in texts(screen))

        click(screen, "Place Order")
        // Placing an order without a billing address only shows a toast.
        assertEquals("Enter Billing Address", ShadowToast.getTextOfLatestToast())
        checkout.findViewById<View>(R.id.input_billing_address).performClick()
        val addressRequest = shadowOf(checkout).nextStartedActivity
        // Robolectric records started activities without launching them, so the address form is
        // started by hand from the checkout's own request.
        val form = start(CheckoutAddressActivity::class.java, addressRequest)
        assertEquals("Billing Address", form.title)
        form.findViewById<EditText>(R.id.input_firstName).setText("Ada")
        form.findViewById<EditText>(R.id.input_address_1).setText("1 Main St")
        click(form.window.decorView, "Save Address")
        // Hands the form's result back to the checkout, as onActivityResult would get it.
        shadowOf(checkout).receiveResult(addressRequest, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        // The field shows first name and first address line in the format " Ada , 1 Main St".
        assertEquals(" Ada , 1 Main St", checkout.findViewById<TextView>(R.id.input_billing_address).text.toString())

        click(screen, "Place Order")
        assertEquals("Enter Shipping Address", ShadowToast.getTextOfLatestToast())
        // Ticking cb_same uses the billing address for shipping, which clears the second toast.
        checkout.findViewById<CheckBox>(R.id.cb_same).isChecked = true
        click(screen, "Place Order")
        // Placing the order is asynchronous, so the test waits for the confirmation screen to be
        // started.
        waitUntil("the confirmation") { shadowOf(checkout).peekNextStartedActivity() != null }
        val confirmationRequest = shadowOf(checkout).nextStartedActivity
        val confirmation = start(ConfirmationActivity::class.java, confirmationRequest)
        // Subtotal, delivery fee, discount and total: 240.0 with no fee or discount gives 240.0.
        assertEquals(listOf("240.0", "0.0", "0.0", "240.0"), listOf(R.id.txt_order_subtotal, R.id.txt_order_delivery_fee,
            R.id.txt_order_discount, R.id.txt_order_total).map { confirmation.findViewById<TextView>(it).text.toString() })
        waitUntil("the cart to empty") { cartQuantities().isEmpty() }
        // The server must hold the order for this user, with the same product and quantity.
        val lines = runBlocking(Dispatchers.IO) { context.apiService().getOrders(user.id) }
        assertEquals(listOf("Red Apple" to 2), lines.map { it.name to it.quantity })

        click(confirmation.window.decorView, "Continue")
        assertTrue(confirmation.isFinishing)
        // A cancelled result from the confirmation makes the checkout start MainActivity.
        shadowOf(checkout).receiveResult(confirmationRequest, Activity.RESULT_CANCELED, Intent())
        assertEquals(MainActivity::class.java.name, shadowOf(checkout).nextStartedActivity.component!!.className)
    }

    @Test
    fun checkoutRecreatedTakesTheSameAddressTickedFirstAndConfirmsARetryOnce() {
        logIn("retry@example.org")
        // Checkout takes its products as a JSON array and its total as a Double, not from the cart
        // table.
        val products = "[{\"id\":101,\"name\":\"Red Apple\",\"price\":\"120\",\"quantity\":1,\"cartId\":101}]"
        val checkout = startRecreated(CheckoutActivity::class.java, Intent(context, CheckoutActivity::class.java)
            .putExtra(CheckoutActivity.ARGS_PRODUCTS, products).putExtra(CheckoutActivity.ARGS_TOTAL, 120.0))
        val screen = checkout.window.decorView
        assertTrue("120.0" in texts(screen))
        // The box is ticked before any billing address exists, and shipping must still follow the
        // billing address saved afterwards.
        checkout.findViewById<CheckBox>(R.id.cb_same).isChecked = true
        checkout.findViewById<View>(R.id.input_billing_address).performClick()
        val addressRequest = shadowOf(checkout).nextStartedActivity
        val form = startRecreated(CheckoutAddressActivity::class.java, addressRequest)
        form.findViewById<EditText>(R.id.input_firstName).setText("Ada")
        click(form.window.decorView, "Save Address")
        shadowOf(checkout).receiveResult(addressRequest, shadowOf(form).resultCode, shadowOf(form).resultIntent)

        System.setProperty("quaberel.baseUrl", "http://localhost:9/wp-json/")
        try {
            click(screen, "Place Order")
            waitUntil("the error dialog") { "Error" in dialogTexts() }
            // Back dismisses the error dialog; its Return button would finish the checkout, as in
            // the next test.
            dialog()!!.onBackPressed()
        } finally {
            System.setProperty("quaberel.baseUrl", server.baseUrl)
        }
        click(screen, "Place Order")
        waitUntil("the confirmation") { shadowOf(checkout).peekNextStartedActivity() != null }
        assertEquals(ConfirmationActivity::class.java.name, shadowOf(checkout).nextStartedActivity.component!!.className)
        // Only one ConfirmationActivity may be started, so the failed attempt leaves nothing
        // behind that confirms twice.
        assertEquals(null, shadowOf(checkout).nextStartedActivity)
    }

    @Test
    fun orderWithATokenTheServerDoesNotKnowIsRefused() {
        // Replaces the logged-in user's token with one the server does not know and saves it.
        UtilPref.saveUserInfo(context, logIn("stale@example.org").apply { token = "expired" })
        val products = "[{\"id\":101,\"name\":\"Red Apple\",\"price\":\"120\",\"quantity\":1,\"cartId\":101}]"
        val checkout = start(CheckoutActivity::class.java, Intent(context, CheckoutActivity::class.java)
            .putExtra(CheckoutActivity.ARGS_PRODUCTS, products).putExtra(CheckoutActivity.ARGS_TOTAL, 120.0))
        val fragment = checkout.supportFragmentManager.findFragmentById(R.id.container)!!
        val data = Intent().putExtra(CheckoutAddressActivity.ARGS_TYPE, com.google.gson.Gson().toJson(address))
        // Delivers the billing address straight to the fragment's onActivityResult, as Gson JSON
        // under ARGS_TYPE, without opening the form.
        fragment.onActivityResult(CheckoutAddressActivity.RC_BILLING_ADDRESS, Activity.RESULT_OK, data)
        checkout.findViewById<CheckBox>(R.id.cb_same).isChecked = true
        click(checkout.window.decorView, "Place Order")
        // The server's refusal shows as a dialog titled with the HTTP status, and Return finishes
        // the checkout.
        pressDialogButton("HTTP 403 Forbidden", "Return")
        assertTrue(checkout.isFinishing)
    }

    @Test
    fun ordersTabAsksToLogInThenListsOrdersAndOpensOne() {
        val loggedOut = start(MainActivity::class.java)
        loggedOut.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.order
        // Logged out, the orders tab asks for a login instead of listing orders.
        pressDialogButton("Login to Proceed", "Let's go")
        assertEquals(LoginActivity::class.java.name, shadowOf(loggedOut).nextStartedActivity.component!!.className)

        val user = logIn("orders@example.org")
        val empty = start(MainActivity::class.java)
        empty.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.order
        // Logged in with no orders, the tab shows "No Orders Found".
        pressDialogButton("No Orders Found", "Continue Shopping")

        order(user.id, 101 to 2, 202 to 1)
        order(user.id, 301 to 3)
        val main = start(MainActivity::class.java)
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.order
        // Three children: a header row plus one row for each of the two orders.
        waitUntil("the orders table") { main.findViewById<TableLayout?>(R.id.order_table)?.childCount == 3 }
        val table = main.findViewById<TableLayout>(R.id.order_table)
        // Indexes 1 and 2 skip the header row.
        val rows = (1..2).map { texts(table.getChildAt(it)) }
        assertEquals(listOf("1", "Red Apple", "2"), rows[0].let { listOf(it[0], it[2], it[3]) })
        // Column 3 holds 2 for the two-line first order and 1 for the Milk-only second, so it
        // counts an order's lines; column 4 holds 3, the Milk ordered.
        assertEquals(listOf("2", "Milk", "1", "3"), rows[1].let { listOf(it[0], it[2], it[3], it[4]) })

        (table.getChildAt(1) as TableRow).performClick()
        val detail = follow(main, OrderDetailActivity::class.java)
        waitUntil("the order's lines") {
            // The first order's detail lists both lines: 2 × 120 = 240.0, and with the 30 for
            // spinach 270.0.
            texts(detail.window.decorView).containsAll(listOf("Red Apple", "Spinach", "Quantity: 2", "240.0", "270.0"))
        }
    }
}

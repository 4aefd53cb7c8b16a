/*
 * Checks catalogue rules that sit below the screens: when a remote reload is due, how a product
 * DTO maps its prices and category, how keyword search reads the local cache, and how adding to
 * the cart overwrites quantities. The tests use the Room database from QuaberelDatabase and the
 * "quaberel" preferences. syncedMinutesAgo writes those preferences to mark the product list as
 * loaded a given number of minutes ago.
 */
package com.quaberel

import android.content.Context
import com.quaberel.data.Repository
import com.quaberel.data.database.QuaberelDatabase
import com.quaberel.data.database.entity.Cart
import com.quaberel.data.database.entity.Product
import com.quaberel.data.network.DataWrapper
import com.quaberel.data.network.model.product.CategoriesDto
import com.quaberel.data.network.model.product.ProductDto
import com.quaberel.data.network.model.product.product
import com.quaberel.utils.UtilPref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class CatalogueRulesTest : AppTest() {
    private val dao get() = QuaberelDatabase.getInstance(context).dao

    /**
     * Stores now minus minutes × 60,000 ms under the PRODUCT key, so 49 stores a time 2,940,000 ms
     * back; commit() writes synchronously, so the next read sees it.
     */
    private fun syncedMinutesAgo(minutes: Long) = context.getSharedPreferences("quaberel", Context.MODE_PRIVATE)
        .edit().putLong(UtilPref.Companion.KEYS.PRODUCT.key, System.currentTimeMillis() - minutes * 60_000).commit()

    @Test
    fun remoteLoadIsDueWhenNeverSyncedOrAfterFiftyMinutes() {
        // With no time stored yet, a load is expected to be due.
        assertTrue(UtilPref.shouldLoadFromRemote(context, UtilPref.Companion.KEYS.PRODUCT))
        syncedMinutesAgo(49)
        assertFalse(UtilPref.shouldLoadFromRemote(context, UtilPref.Companion.KEYS.PRODUCT))
        // Only PRODUCT's time was written, so SLIDER stays due: each key keeps its own time.
        assertTrue(UtilPref.shouldLoadFromRemote(context, UtilPref.Companion.KEYS.SLIDER))
        syncedMinutesAgo(50)
        // 49 minutes is not due but 50 is, so fifty minutes or more counts as stale.
        assertTrue(UtilPref.shouldLoadFromRemote(context, UtilPref.Companion.KEYS.PRODUCT))
    }

    @Test
    fun productPricesKeepOneDecimalAndCategoryFallsBackToTheFirst() {
        val dto = ProductDto(id = 7, price = "12.50", regularPrice = "9.99",
            categories = listOf(CategoriesDto(13, "Dairy", "dairy")))
        // "12.50" becomes "12.5" and "9.99" becomes "10": prices round to one decimal, and a
        // trailing ".0" is dropped.
        assertEquals("12.5", dto.product.price)
        assertEquals("10", dto.product.regularPrice)
        // Category id and slug come from the first entry of categories.
        assertEquals(13, dto.product.cid)
        assertEquals("dairy", dto.product.cSlug)
        // A blank price and a missing category both fall back to "0".
        assertEquals("0", ProductDto(price = " ").getPriceValue())
        assertEquals("0", ProductDto().getCSlug())
    }

    @Test
    fun keywordSearchMatchesNameOrDescriptionInTheCache() {
        runBlocking {
            dao.insertProducts(listOf(
                Product(1, "Green Tea", description = "Leaves from the hills"),
                Product(2, "Coffee", description = "Roasted beans, green label"),
                Product(3, "Milk", description = "One litre")
            ))
        }
        // Ten minutes is inside the fifty-minute window, so getProducts is expected to answer from
        // the cache seeded above.
        syncedMinutesAgo(10)
        val repository = Repository(context, dao)
        // The cast to DataWrapper.Success makes any other result fail the test.
        fun search(keyword: String) = runBlocking(Dispatchers.IO) {
            (repository.getProducts(keyword) as DataWrapper.Success).data.map { it.name }
        }
        // "green" hits a name and a description, regardless of letter case; the expected order is
        // not id order.
        assertEquals(listOf("Coffee", "Green Tea"), search("green"))
        // An upper-case keyword still matches the lower-case "litre".
        assertEquals(listOf("Milk"), search("LITRE"))
    }

    @Test
    fun addingAProductAgainReplacesItsCartQuantity() = runBlocking {
        dao.addToCart(Cart(5, 1))
        // The second add for product 5 must replace quantity 1 with 4, not sum to 5, so only two
        // rows exist.
        dao.addToCart(Cart(5, 4))
        dao.addToCart(Cart(6))
        assertEquals(2L, dao.getCartCount())
        // Cart rows are expected to carry product names, so the matching products are inserted
        // before the rows are read.
        dao.insertProducts(listOf(Product(5, "Tea"), Product(6, "Milk")))
        // Room LiveData only runs its query while observed, so an empty observer is attached to
        // get a value.
        val rows = dao.getCartProducts().apply { observeForever {} }
        waitUntil("the cart rows") { rows.value != null }
        assertEquals(mapOf("Tea" to 4, "Milk" to 1), rows.value!!.associate { it.name to it.quantity })
    }
}

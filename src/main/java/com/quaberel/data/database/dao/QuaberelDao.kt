/*
 * Declares the Room queries for five tables. Category, product and slider each have clear, read
 * and replace-on-conflict insert calls, and today's picks can be read and inserted. Cart rows
 * store only a product id and a quantity, so getCartProducts joins them back to product rows, and
 * a cart entry whose product is absent from the product table does not appear in that list.
 */
package com.quaberel.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.quaberel.data.database.entity.Cart
import com.quaberel.data.database.entity.Category
import com.quaberel.data.database.entity.Product
import com.quaberel.data.database.entity.Slider
import com.quaberel.data.database.entity.TodayPick

@Dao
interface QuaberelDao {

    @Query("DELETE FROM category")
    suspend fun clearCategory()

    @Query("SELECT * FROM category ORDER BY termId DESC ")
    suspend fun getCategories(): List<Category>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategories(categories: List<Category>)

    @Query("DELETE FROM product")
    suspend fun clearProduct()

    /**
     * Not suspend, so it runs on the calling thread; the builder shown does not allow main-thread
     * queries, so callers must use a background thread.
     */
    @Query("SELECT * FROM product ORDER BY id DESC ")
    fun getAllProducts(): List<Product>

    /**
     * Substring match on name or description, so an empty keyword matches every row, while a row
     * with both fields null never matches.
     */
    @Query("SELECT * FROM product where name LIKE '%' || :searchKeyword || '%' OR description like '%' || :searchKeyword || '%' ORDER BY id DESC")
    fun searchProducts(searchKeyword: String): List<Product>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProducts(products: List<Product>)


    /**
     * The cart's quantity and cartId replace the product's own columns of those names, and the
     * LiveData re-emits when either table changes.
     */
    @Query("SELECT product.*,cart.quantity as quantity, cart.cartId as cartId FROM product INNER JOIN cart ON product.id=cart.cartId")
    fun getCartProducts(): LiveData<List<Product>>

    /**
     * REPLACE means adding a product already in the cart overwrites its quantity rather than
     * adding to it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addToCart(cart: Cart): Long

    @Query("DELETE FROM cart")
    suspend fun clearCart()

    @Query("DELETE FROM cart where cartId=:cartId")
    suspend fun deleteCartItem(cartId: Int)

    /**
     * Counts cart rows, one per distinct product, not the sum of quantities.
     */
    @Query("SELECT COUNT(*) FROM cart")
    suspend fun getCartCount(): Long


    /**
     * Sliders
     * */
    @Query("SELECT * FROM slider ORDER BY id DESC ")
    suspend fun getSliders(): List<Slider>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSliders(products: List<Slider>)

    @Query("DELETE FROM slider")
    suspend fun clearSlider()

    /**
     * today pick
     * */

    @Query("SELECT * FROM todaypick")
    suspend fun getTodaysPick(): List<TodayPick>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTodaysPick(products: List<TodayPick>)

}

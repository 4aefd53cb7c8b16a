/*
 * Serves shop data from a remote API and a local DAO cache, deciding per data kind whether a
 * network fetch is due. Sliders, products, categories and today's picks are fetched only when
 * UtilPref reports their key is due for sync. After a fetch the sync time is saved and the results
 * are written to the DAO; otherwise the cached rows are returned. Cart calls go straight to the
 * DAO, while login, sign-up, ordering, order listing and category browsing always use the network.
 * Every caught exception is handed to safeApiCall on the main dispatcher, and its DataWrapper
 * becomes the result.
 */
package com.quaberel.data

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import com.quaberel.R
import com.quaberel.data.database.dao.QuaberelDao
import com.quaberel.data.database.entity.Cart
import com.quaberel.data.database.entity.Category
import com.quaberel.data.database.entity.Product
import com.quaberel.data.database.entity.Slider
import com.quaberel.data.database.entity.TodayPick
import com.quaberel.data.database.entity.UserInfo
import com.quaberel.data.network.DataWrapper
import com.quaberel.data.network.model.auth.login.LoginDto
import com.quaberel.data.network.model.auth.login.userInfo
import com.quaberel.data.network.model.orderlisting.ItemOrder
import com.quaberel.data.network.model.product.category
import com.quaberel.data.network.model.product.product
import com.quaberel.data.network.model.product.todayPick
import com.quaberel.data.network.model.slider.slider
import com.quaberel.data.network.safeApiCall
import com.quaberel.features.auth.login.LoginActivity
import com.quaberel.features.order.placeOrder.PlaceOrder
import com.quaberel.utils.UtilPref
import com.quaberel.utils.apiService
import com.quaberel.utils.showDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The context is also used to show dialogs and start activities. The login dialog's Go Back action
 * casts it to Activity, so that path needs an Activity context.
 */
class Repository(val context: Context, private val dao: QuaberelDao) {
    suspend fun getSliders(): DataWrapper<List<Slider>> {
        try {
            return if (UtilPref.shouldLoadFromRemote(context, UtilPref.Companion.KEYS.SLIDER)) {
                // If this call throws, saveLastSync is skipped. The next call therefore tries the
                // remote source again instead of serving the cache.
                val sliders = context.apiService().getSliders()

                // Updating last sync time
                UtilPref.saveLastSync(context, UtilPref.Companion.KEYS.SLIDER)
                val list = sliders.map {
                    it.slider
                }
                // The fetched list is returned as it came from the API, not re-read from the DAO
                // after the insert.
                dao.insertSliders(list)
                DataWrapper.success(list)
            } else {
                DataWrapper.success(dao.getSliders())
            }
        } catch (e: Exception) {
            // Any exception lands here, including DAO failures, not only network ones. safeApiCall
            // runs on Main, presumably because it may touch the UI through context.
            return withContext(Dispatchers.Main) { safeApiCall(e, context) }
        }
    }

    suspend fun getProducts(searchKeyWord: String?): DataWrapper<List<Product>> {
        try {
            // The keyword is applied only when serving from the cache. When a remote fetch is due,
            // the full fetched list is returned unfiltered, so getProducts("tea") then yields
            // every product.
            if (!UtilPref.shouldLoadFromRemote(context, UtilPref.Companion.KEYS.PRODUCT)) {
                // A null keyword reads all products. Any non-null keyword, including an empty one,
                // goes to searchProducts.
                return DataWrapper.success(
                    searchKeyWord?.let { dao.searchProducts(searchKeyWord) }
                        ?: dao.getAllProducts()
                )
            }

            val products = context.apiService().getProducts()

            // Updating last sync time
            UtilPref.saveLastSync(context, UtilPref.Companion.KEYS.PRODUCT)
            val list = products.map {
                it.product
            }
            dao.insertProducts(list)
            return DataWrapper.success(list)
        } catch (e: Exception) {
            return withContext(Dispatchers.Main) { safeApiCall(e, context) }
        }
    }

    suspend fun getCategories(): DataWrapper<List<Category>> {
        try {
            return if (UtilPref.shouldLoadFromRemote(context, UtilPref.Companion.KEYS.MENU)) {
                val categories = context.apiService().getCategories()
                UtilPref.saveLastSync(context, UtilPref.Companion.KEYS.MENU)
                val list = categories.map { it.category }
                dao.insertCategories(list)
                DataWrapper.success(list)
            } else {
                DataWrapper.success(dao.getCategories())
            }
        } catch (e: Exception) {
            return withContext(Dispatchers.Main) { safeApiCall(e, context) }
        }
    }

    suspend fun getTodaysPicks(): DataWrapper<List<TodayPick>> {
        try {
            return if (UtilPref.shouldLoadFromRemote(context, UtilPref.Companion.KEYS.TODAY)) {
                val todaysPicks = context.apiService().getTodaysPicks()
                UtilPref.saveLastSync(context, UtilPref.Companion.KEYS.TODAY)
                // Each pick's product is cached in the product table before the pick rows are
                // stored. The PRODUCT sync time is left unchanged.
                dao.insertProducts(todaysPicks.map { it.product })
                val list = todaysPicks.map { it.todayPick }
                dao.insertTodaysPick(list)
                DataWrapper.success(list)
            } else {
                DataWrapper.success(dao.getTodaysPick())
            }
        } catch (e: Exception) {
            return withContext(Dispatchers.Main) { safeApiCall(e, context) }
        }
    }

    /**
     * Has no try/catch, so a DAO exception reaches the caller directly.
     */
    suspend fun getCartCount(): Long = dao.getCartCount()

    /**
     * Has no sync check and saves no sync time. Every call hits the network and refreshes the
     * cached products for that category.
     */
    suspend fun getProductsByCategory(slug: String): DataWrapper<List<Product>> {
        try {
            val categoryProducts = context.apiService().getProductsByCategory(slug)
            dao.insertProducts(categoryProducts.map { it.product })
            return DataWrapper.success(categoryProducts.map { it.product })
        } catch (e: Exception) {
            return withContext(Dispatchers.Main) { safeApiCall(e, context) }
        }
    }

    /**
     * Returns whatever Long the DAO insert yields. Errors propagate to the caller.
     */
    suspend fun addToCart(cart: Cart): Long {
        return dao.addToCart(cart)
    }

    /**
     * Not suspend, because it only hands back the DAO's LiveData for callers to observe.
     */
    fun getCartProducts(): LiveData<List<Product>> {
        return dao.getCartProducts()
    }

    suspend fun deleteCartItem(cartId: Int) {
        dao.deleteCartItem(cartId)
    }

    suspend fun clearCart() {
        dao.clearCart()
    }

    /**
     * The rememberMe argument is not passed anywhere in this method.
     */
    suspend fun performLogin(
        username: String,
        password: String,
        rememberMe: Boolean
    ): DataWrapper<UserInfo?> {
        try {
            val logInDto = context.apiService().performLogin(username, password)
            // A null success counts as failure because it must equal true.
            if (logInDto.success == true) {
                // On success the user info is persisted through UtilPref before being returned. A
                // null data or userInfo falls through to the error dialog.
                logInDto.data?.userInfo?.let {
                    UtilPref.saveUserInfo(context, it)
                    return DataWrapper.success(it)
                }
                withContext(Dispatchers.Main) {
                    // The dialog must be shown on Main, so the coroutine switches context before
                    // building it.
                    context.showDialog(
                        title = "Error",
                        body = "Login Failed",
                        positiveTitle = "Retry",
                        negativeTitle = "Go Back",
                        icon = R.drawable.icon_error,
                        onNegative = { (context as Activity).onBackPressed() })
                }
                // Failure is reported as success(null), not as an error wrapper, so callers must
                // treat null data as a failed login.
                return DataWrapper.success(null)
            } else {
                withContext(Dispatchers.Main) {
                    context.showDialog(
                        title = "Error",
                        body = "Login Failed",
                        positiveTitle = "Retry",
                        negativeTitle = "Go Back",
                        icon = R.drawable.icon_error,
                        onNegative = { (context as Activity).onBackPressed() })
                }
                return DataWrapper.success(null)
            }
        } catch (e: Exception) {
            return withContext(Dispatchers.Main) { safeApiCall(e, context) }
        }
    }

    suspend fun performSignUp(userInfo: UserInfo): DataWrapper<Boolean> {
        try {
            val result = context.apiService().performSignUp(userInfo)
            // A missing success flag in the response maps to false.
            return DataWrapper.success(result.success ?: false)
        } catch (e: Exception) {
            return withContext(Dispatchers.Main) { safeApiCall(e, context) }
        }
    }

    /**
     * Uses the authenticated API client. The response is checked at runtime: a Boolean is the
     * order result, and a LoginDto signals an auth problem.
     */
    suspend fun orderProduct(order: PlaceOrder): DataWrapper<Boolean?> {
        try {
            return DataWrapper.success(context.apiService(isAuthenticationRequired = true)
                .orderProduct(order).let {
                    when (it) {
                        is Boolean -> it
                        is LoginDto -> {
                            // Only status 403 shows the expired-login dialog. Any other LoginDto
                            // status quietly yields success(null).
                            if (it.statusCode == 403) {
                                withContext(Dispatchers.Main) {
                                    context.showDialog(
                                        title = "Error",
                                        body = "Login Expired",
                                        positiveTitle = "Please Login",
                                        icon = R.drawable.icon_error,
                                        onPositive = {
                                            UtilPref.logout(context)
                                            context.startActivity(
                                                Intent(
                                                    context,
                                                    LoginActivity::class.java
                                                ).apply {
                                                    // Tells LoginActivity to go to the main activity
                                                    // once login completes.
                                                    putExtra(
                                                        LoginActivity.ARGS_WHERE_TO_GO,
                                                        LoginActivity.Companion.DESTINATION.MAIN_ACTIVITY
                                                    )
                                                })
                                        },
                                    )
                                }

                            }
                            // This return exits orderProduct itself from inside the let lambda, so
                            // success(null) is the result for every LoginDto.
                            return DataWrapper.success(null)
                        }
                        else -> return DataWrapper.success(null)
                    }
                })
        } catch (e: Exception) {
            return withContext(Dispatchers.Main) { safeApiCall(e, context) }
        }
    }

    suspend fun getOrders(customer: Int): DataWrapper<List<ItemOrder>> {
        try {
            // The orders are not cached. Each call fetches them for the given customer id.
            return DataWrapper.success(context.apiService()
                .getOrders(customer))
        } catch (e: Exception) {
            return withContext(Dispatchers.Main) { safeApiCall(e, context) }
        }
    }

}

/*
 * Passes cart reads and writes from the screen to the repository. Reads are live data that is
 * fetched again each time it is accessed. Writes run in coroutines tied to the view model's
 * lifetime.
 */
package com.quaberel.features.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaberel.data.Repository
import com.quaberel.data.database.entity.Cart
import com.quaberel.data.database.entity.Product
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CartViewModel(private val repository: Repository) : ViewModel() {

    val cartProducts: LiveData<List<Product>>
        get() = repository.getCartProducts()

    fun deleteItem(cartId: Int) = viewModelScope.launch {
        repository.deleteCartItem(cartId)
    }

    fun addToCart(cart: Cart) = viewModelScope.launch {
        repository.addToCart(cart)
    }

}

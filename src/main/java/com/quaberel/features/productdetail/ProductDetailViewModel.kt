/*
 * Inserts a cart row through the repository on the IO dispatcher and publishes the returned Long
 * through addedToCart, which the fragment observes.
 */
package com.quaberel.features.productdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaberel.data.Repository
import com.quaberel.data.database.entity.Cart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProductDetailViewModel(private val repository: Repository) : ViewModel() {

    private var _addedToCart = MutableLiveData<Long>()
    val addedToCart get() = _addedToCart

    fun addToCart(cart: Cart) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this runs off the main thread.
            _addedToCart.postValue(repository.addToCart(cart))
        }
    }
}

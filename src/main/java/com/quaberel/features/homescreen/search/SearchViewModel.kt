/*
 * Exposes product search results and cart-insert results as LiveData. Each call launches a
 * coroutine on the IO dispatcher within viewModelScope, asks the repository, and posts the result,
 * which reaches observers on the main thread; pending work is cancelled when the ViewModel is
 * cleared.
 */
package com.quaberel.features.homescreen.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaberel.data.Repository
import com.quaberel.data.database.entity.Cart
import com.quaberel.data.database.entity.Product
import com.quaberel.data.network.DataWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchViewModel constructor(private val repository: Repository) : ViewModel() {

    private var _products = MutableLiveData<DataWrapper<List<Product>>>()
    val products get() = _products

    private var _addedToCart = MutableLiveData<Long>()
    val addedToCart get() = _addedToCart

    fun addToCart(cart: Cart) {
        viewModelScope.launch(Dispatchers.IO) {
            _addedToCart.postValue(repository.addToCart(cart))
        }
    }

    fun getProducts(keyword: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            // A loading wrapper is posted before the query starts, and a null keyword is passed to
            // the repository unchanged.
            _products.postValue(DataWrapper.loading())
            _products.postValue(repository.getProducts(keyword))
        }
    }
}

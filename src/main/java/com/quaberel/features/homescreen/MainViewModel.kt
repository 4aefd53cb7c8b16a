/*
 * Holds the cart count and product list for MainActivity as LiveData, filling both from Repository
 * on the IO dispatcher. Values are posted from background coroutines tied to viewModelScope, so
 * they stop when the view model is cleared.
 */
package com.quaberel.features.homescreen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaberel.data.Repository
import com.quaberel.data.database.entity.Product
import com.quaberel.data.network.DataWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainViewModel(private val repository: Repository) : ViewModel() {
    private var _cartCount: MutableLiveData<Long> = MutableLiveData(0L)
    val cartCount: MutableLiveData<Long>
        get() {
            // Every access launches a new fetch, so a plain read also refreshes the value.
            viewModelScope.launch(Dispatchers.IO) {
                _cartCount.postValue(repository.getCartCount())
            }
            return _cartCount
        }
    private var _products: MutableLiveData<DataWrapper<List<Product>>> = MutableLiveData()
    val products: MutableLiveData<DataWrapper<List<Product>>>
        get() = _products

    fun getProducts(keyword: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Observers may see only the final result if both posts land before the main thread
            // runs.
            _products.postValue(DataWrapper.loading())
            _products.postValue(repository.getProducts(keyword))
        }
    }
}

/*
 * Loads the products of one category on the IO dispatcher within viewModelScope and posts the
 * repository's wrapped result to products. No loading state is posted here, so observers see only
 * the final value.
 */
package com.quaberel.features.listing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaberel.data.Repository
import com.quaberel.data.database.entity.Product
import com.quaberel.data.network.DataWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ListingViewModel constructor(
    private val repository: Repository
) : ViewModel() {

    private var _products = MutableLiveData<DataWrapper<List<Product>>>()
    val products get() = _products

    fun getProductsByCategory(slug: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _products.postValue(repository.getProductsByCategory(slug))
        }
    }
}

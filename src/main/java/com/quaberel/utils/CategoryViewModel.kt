/*
 * Saves cart rows on the IO dispatcher and publishes the repository's Long result through
 * LiveData, which the fragment observes.
 */
package com.quaberel.utils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaberel.data.Repository
import com.quaberel.data.database.entity.Cart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CategoryViewModel(private val repository: Repository) : ViewModel() {

    private var _addedToCart = MutableLiveData<Long>()
    val addedToCart get() = _addedToCart

    fun addToCart(cart: Cart) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used instead of setValue because this coroutine runs off the main
            // thread.
            _addedToCart.postValue(repository.addToCart(cart))
        }
    }

}

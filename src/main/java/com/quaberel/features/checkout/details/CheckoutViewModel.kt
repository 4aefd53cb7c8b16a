/*
 * Places orders through the Repository and exposes their state as LiveData. orderProduct posts a
 * loading wrapper and then the repository's result. Because postValue coalesces, an observer may
 * see only the final value.
 */
package com.quaberel.features.checkout.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaberel.data.Repository
import com.quaberel.data.network.DataWrapper
import com.quaberel.features.order.placeOrder.PlaceOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CheckoutViewModel(private val repository: Repository) : ViewModel() {

    private var _success = MutableLiveData<DataWrapper<Boolean?>>()

    /**
     * Returns the mutable object itself, so callers can also post to it.
     */
    fun getOrderSuccess(): MutableLiveData<DataWrapper<Boolean?>> = _success

    fun orderProduct(placeOrder: PlaceOrder) {
        viewModelScope.launch(Dispatchers.IO) {
            _success.postValue(DataWrapper.loading())
            _success.postValue(repository.orderProduct(placeOrder))
        }
    }

    /**
     * Runs on viewModelScope's default Main dispatcher, not on IO.
     */
    fun clearCart() = viewModelScope.launch {
        repository.clearCart()
    }
}

/*
 * Loads one customer's orders on the IO dispatcher. It publishes first a loading state and then
 * the repository's result, both through a single LiveData that the first getOrders returns.
 */
package com.quaberel.features.homescreen.order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaberel.data.Repository
import com.quaberel.data.network.DataWrapper
import com.quaberel.data.network.model.orderlisting.ItemOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OrderListingViewModel(private val repository: Repository) : ViewModel() {

    private var _orders = MutableLiveData<DataWrapper<List<ItemOrder>>>()

    fun getOrders(): MutableLiveData<DataWrapper<List<ItemOrder>>> = _orders

    fun getOrders(customer: Int) {
        // postValue is used because the writes run off the main thread; two quick posts may merge,
        // so an observer can see only the final result.
        viewModelScope.launch(Dispatchers.IO) {
            _orders.postValue(DataWrapper.loading())
            _orders.postValue(repository.getOrders(customer))
        }
    }
}

/*
 * Holds the home screen's three data streams and loads them: each get method starts a coroutine on
 * the IO dispatcher in viewModelScope, so the work is cancelled when the view model is cleared.
 * The coroutine posts the loading wrapper first and then whatever the repository returns, and the
 * fragment observes both.
 */
package com.quaberel.features.homescreen.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaberel.data.Repository
import com.quaberel.data.database.entity.Category
import com.quaberel.data.database.entity.Slider
import com.quaberel.data.database.entity.TodayPick
import com.quaberel.data.network.DataWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeViewModel(private val repository: Repository) : ViewModel() {

    private var _sliders = MutableLiveData<DataWrapper<List<Slider>>>()
    val sliders: MutableLiveData<DataWrapper<List<Slider>>>
        get() = _sliders

    private var _categories = MutableLiveData<DataWrapper<List<Category>>>()
    val categories: MutableLiveData<DataWrapper<List<Category>>>
        get() = _categories

    private var _todaysPicks = MutableLiveData<DataWrapper<List<TodayPick>>>()
    val todaysPicks: MutableLiveData<DataWrapper<List<TodayPick>>>
        get() = _todaysPicks

    fun getSliders() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue hands values to the main thread; if the repository answers before the
            // first value is dispatched, only the result is delivered and the loading state is
            // skipped.
            _sliders.postValue(DataWrapper.loading())
            _sliders.postValue(repository.getSliders())
        }
    }

    fun getCategories() {
        viewModelScope.launch(Dispatchers.IO) {
            _categories.postValue(DataWrapper.loading())
            _categories.postValue(repository.getCategories())
        }
    }

    fun getTodaysPicks() {
        viewModelScope.launch(Dispatchers.IO) {
            _todaysPicks.postValue(DataWrapper.loading())
            _todaysPicks.postValue(repository.getTodaysPicks())
        }
    }
}

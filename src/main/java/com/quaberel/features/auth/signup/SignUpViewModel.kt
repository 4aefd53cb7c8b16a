/*
 * Runs login and sign-up requests against the repository on the IO dispatcher and publishes the
 * wrapped results through LiveData. Login results go to userInfo; sign-up first posts a loading
 * state to userInfo and then posts its outcome to signUp.
 */
package com.quaberel.features.auth.signup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaberel.data.Repository
import com.quaberel.data.database.entity.UserInfo
import com.quaberel.data.network.DataWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SignUpViewModel(private val repository: Repository) : ViewModel() {
    private var _userInfo: MutableLiveData<DataWrapper<UserInfo?>> = MutableLiveData()
    val userInfo get() = _userInfo
    private var _signUpSuccess: MutableLiveData<DataWrapper<Boolean>> = MutableLiveData()
    val signUp get() = _signUpSuccess

    fun performLogin(username: String, password: String, rememberMe: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this coroutine runs off the main thread, and observers
            // receive the value later on the main thread.
            _userInfo.postValue(repository.performLogin(username, password, rememberMe))
        }
    }

    fun performSignUp(userInfo: UserInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            _userInfo.postValue(DataWrapper.loading())
            _signUpSuccess.postValue(repository.performSignUp(userInfo))
        }
    }
}

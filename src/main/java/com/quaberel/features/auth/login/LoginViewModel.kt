/*
 * Runs login and sign-up requests through Repository on the IO dispatcher and publishes their
 * DataWrapper results as LiveData for the UI to observe.
 */
package com.quaberel.features.auth.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaberel.data.Repository
import com.quaberel.data.database.entity.UserInfo
import com.quaberel.data.network.DataWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginViewModel(private val repository: Repository) : ViewModel() {

    private var _userInfo = MutableLiveData<DataWrapper<UserInfo?>>()
    val userInfo: MutableLiveData<DataWrapper<UserInfo?>> get() = _userInfo

    private var _signUpSuccess = MutableLiveData<DataWrapper<Boolean>>()
    val signUp: MutableLiveData<DataWrapper<Boolean>> get() = _signUpSuccess

    /**
     * postValue is used because this coroutine runs off the main thread; the optional loading
     * value is posted first, then the repository result replaces it.
     */
    fun performLogin(username: String, password: String, rememberMe: Boolean, showProgressBar: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            if(showProgressBar)
                _userInfo.postValue(DataWrapper.loading())
            _userInfo.postValue(repository.performLogin(username, password, rememberMe))
        }
    }

    fun performSignUp(userInfo: UserInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            _userInfo.postValue(DataWrapper.loading())
            // The sign-up outcome is published on signUp, while the loading marker above goes to
            // userInfo.
            _signUpSuccess.postValue(repository.performSignUp(userInfo))
        }
    }
}

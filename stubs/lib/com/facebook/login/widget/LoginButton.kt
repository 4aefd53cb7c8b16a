// Stand-in for the Facebook SDK's login button, which no registry here serves. No Facebook service
// exists here: a click reports an error to the registered callback.
package com.facebook.login.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

class LoginButton(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {

    fun setReadPermissions(vararg permissions: String) {
    }

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        setOnClickListener { callback.onError(FacebookException("Facebook sign-in is not available")) }
    }
}

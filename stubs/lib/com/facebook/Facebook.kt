// Stand-in for the Facebook SDK's login types, which no registry here serves. No Facebook service
// exists here, so nothing signs in: see LoginButton.
package com.facebook

interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?): Boolean

    object Factory {
        fun create(): CallbackManager = object : CallbackManager {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) = false
        }
    }
}

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}

class FacebookException(message: String) : RuntimeException(message)

class AccessToken(val token: String)

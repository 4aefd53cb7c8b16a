// Stand-in for Google Sign-In (play-services-auth), which no registry here serves. No Google
// service exists here: the sign-in intent names no screen, and the result of any sign-in is a
// failed task.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    fun getClient(context: Context, options: GoogleSignInOptions) = GoogleSignInClient()

    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> =
        Tasks.forException(ApiException(Status(CommonStatusCodes.API_NOT_CONNECTED)))
}

class GoogleSignInClient {
    val signInIntent = Intent("com.quaberel.GOOGLE_SIGN_IN")
}

class GoogleSignInAccount(val idToken: String?)

class GoogleSignInOptions private constructor() {
    class Builder(options: GoogleSignInOptions) {
        fun requestIdToken(serverClientId: String) = this
        fun requestEmail() = this
        fun build() = GoogleSignInOptions()
    }

    companion object {
        val DEFAULT_SIGN_IN = GoogleSignInOptions()
    }
}

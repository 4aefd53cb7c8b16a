// Stand-in for Firebase Auth, which no registry here serves. No Firebase service exists here:
// every sign-in fails and nobody is signed in.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {
    val currentUser: FirebaseUser? = null

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> =
        Tasks.forException(IllegalStateException("Firebase sign-in is not available"))

    companion object {
        @JvmStatic
        fun getInstance() = FirebaseAuth()
    }
}

interface AuthResult

open class AuthCredential(val provider: String)

abstract class FirebaseUser {
    abstract val displayName: String?
    abstract val email: String?
}

object FacebookAuthProvider {
    fun getCredential(accessToken: String) = AuthCredential("facebook.com")
}

object GoogleAuthProvider {
    fun getCredential(idToken: String?, accessToken: String?) = AuthCredential("google.com")
}

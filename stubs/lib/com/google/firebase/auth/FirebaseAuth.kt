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

class AuthCredential

abstract class FirebaseUser {
    abstract val uid: String
    abstract val displayName: String?
    abstract val email: String?
}

object FacebookAuthProvider {
    fun getCredential(accessToken: String) = AuthCredential()
}

object GoogleAuthProvider {
    fun getCredential(idToken: String?, accessToken: String?) = AuthCredential()
}

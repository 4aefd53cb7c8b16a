/*
 * Fragment helpers that toast with the fragment's context and hide the keyboard through the host
 * activity; showLog does nothing.
 */
package com.quaberel.utils.extension

import android.widget.Toast

import androidx.fragment.app.Fragment

fun Fragment.showToast(msg: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(context, msg, duration).show()
}

// No-op: logging is disabled.
fun Fragment.showLog(tag: String = javaClass.simpleName, msg: String) {
}

fun Fragment.hideKeyboard() {
    // Does nothing when the fragment has no view or no attached activity.
    view?.let { activity?.hideKeyboard(it) }
}

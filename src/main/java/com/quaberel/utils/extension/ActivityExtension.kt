/*
 * Activity helpers that show a toast and hide the soft keyboard; showLog accepts its arguments and
 * does nothing.
 */
package com.quaberel.utils.extension

import android.app.Activity
import android.view.View
import android.widget.Toast

fun Activity.showToast(msg: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, msg, duration).show()
}

// No-op: logging is disabled.
fun Activity.showLog(tag: String = javaClass.simpleName, msg: String) {
}

fun Activity.hideKeyboard() {
    // With nothing focused, a new View is passed in its place.
    hideKeyboard(currentFocus?: View(this))
}

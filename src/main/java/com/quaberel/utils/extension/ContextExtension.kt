/*
 * Context helpers that show a toast, hide the soft keyboard, or do nothing for showLog. The
 * Activity and Fragment versions route keyboard hiding through hideKeyboard(view).
 */
package com.quaberel.utils.extension

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

fun Context.showToast(msg: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, msg, duration).show()
}

// No-op: logging is disabled.
fun Context.showLog(tag: String = javaClass.simpleName, msg: String) {
}

fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The window token tells the input manager which window's keyboard to hide; flags 0 sets no
    // extra hide options.
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/*
 * Adds showDialog to Context, Activity and Fragment, and all three hand their arguments to one
 * private builder that turns them into an AwesomeDialog. The builder fills in only the parts whose
 * arguments are non-null. Each button label is paired with a drawable and a white text color read
 * from the activity. Callbacks default to empty lambdas, so a button can be shown without an
 * action. A warning label is wired to the positive callback by default, or also to the negative
 * callback when warningAndPositive is set.
 */
package com.quaberel.utils

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.quaberel.R
import com.example.awesomedialog.AwesomeDialog
import com.example.awesomedialog.body
import com.example.awesomedialog.icon
import com.example.awesomedialog.onNegative
import com.example.awesomedialog.onPositive
import com.example.awesomedialog.position
import com.example.awesomedialog.title

//***********Dialog Skeleton***********
fun Context.showDialog(
    title: String? = null, body: String? = null, positiveTitle: String? = null,
    negativeTitle: String? = null, warningTitle: String? = null, icon: Int? = null,
    position: AwesomeDialog.POSITIONS = AwesomeDialog.POSITIONS.CENTER,warningAndPositive:Boolean=false,
    onPositive: () -> Unit = {},  onNegative: () -> Unit = {}
) {

   // The receiver must really be an Activity; any other Context, such as the application context,
   // makes this cast throw.
   presentDialog(this as Activity, title, body, positiveTitle
       , warningTitle, onPositive, negativeTitle, onNegative, icon, position,warningAndPositive)
}

fun Activity.showDialog(
    title: String? = null, body: String? = null, positiveTitle: String? = null,
    negativeTitle: String? = null, warningTitle: String? = null, icon: Int? = null,
    position: AwesomeDialog.POSITIONS = AwesomeDialog.POSITIONS.CENTER, warningAndPositive: Boolean = false,
    onPositive: () -> Unit = {},  onNegative: () -> Unit = {}
) {

   // Same forwarding as the Context overload but needs no cast; the AlertDialog that presentDialog
   // returns is dropped here.
   presentDialog(this , title, body, positiveTitle
        , warningTitle, onPositive, negativeTitle, onNegative, icon, position,warningAndPositive)
}

fun Fragment.showDialog(title: String? = null, body: String? = null, positiveTitle: String? = null,
    negativeTitle: String? = null, warningTitle: String? = null, icon: Int? = null,
    position: AwesomeDialog.POSITIONS = AwesomeDialog.POSITIONS.CENTER,warningAndPositive:Boolean=false,
    onPositive: () -> Unit = {},  onNegative: () -> Unit = {}
) {

   // The fragment must be attached to an Activity host, since a null or non-Activity context makes
   // this cast throw.
   presentDialog(this.context as Activity, title, body, positiveTitle
        , warningTitle, onPositive, negativeTitle, onNegative, icon, position,warningAndPositive)
}




//***********Present Dialog************
private fun presentDialog(activity: Activity,
                          title: String?, body: String?, positiveTitle: String?,
                          warningTitle: String?, onPositive: () -> Unit,
                          negativeTitle: String?, onNegative: () -> Unit,
                          icon: Int?, position: AwesomeDialog.POSITIONS
                          ,warningAndPositive:Boolean=false): AlertDialog {
    // All settings are applied inside apply, so alert is the built dialog with every optional part
    // already set.
    val alert = AwesomeDialog.build(activity).apply {
        // The dialog cannot be dismissed by back press or an outside touch, so it only closes
        // through its buttons.
        setCancelable(false)
        title?.let { title(it) }
        body?.let { body(it) }
        // The green positive button is added only when a label is given; its click runs the
        // caller's onPositive.
        positiveTitle?.let {
            onPositive(it,
                R.drawable.btn_rect_green, ContextCompat.getColor(activity,
                    R.color.white)) { onPositive() } }

        negativeTitle?.let {
            onNegative(it, R.drawable.btn_rect_red,
                ContextCompat.getColor(activity, R.color.white)) { onNegative() } }

        // A warning label alone goes into the positive slot with the warning drawable, so it fires
        // onPositive.
        warningTitle?.let {
            onPositive(it, R.drawable.btn_rect_warning,
                ContextCompat.getColor(activity, R.color.white)) { onPositive() } }

        // With the flag set, the warning label is also bound to onNegative and the green positive
        // button is set again after it; e.g. warningTitle "Delete", positiveTitle "OK" gives a
        // warning button calling onNegative and an "OK" button calling onPositive.
        if(warningAndPositive){
            warningTitle?.let {
                onNegative(it, R.drawable.btn_rect_warning,
                    ContextCompat.getColor(activity, R.color.white)) { onNegative() } }
            positiveTitle?.let {
                onPositive(it,
                    R.drawable.btn_rect_green, ContextCompat.getColor(activity,
                        R.color.white)) { onPositive() } }
        }

        // The icon is a resource id and is set only when one is passed.
        icon?.let { icon(it,true) }
        position(position)

    }
    // The Activity, Context and Fragment overloads all ignore this return value.
    return alert
}

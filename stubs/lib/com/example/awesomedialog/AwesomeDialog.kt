// Stand-in for the AwesomeDialog library, which no registry here serves: a small working dialog
// with an icon, a title, a body and up to two buttons. build() shows the dialog; each button runs
// its action and closes it.
package com.example.awesomedialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import java.util.WeakHashMap

object AwesomeDialog {
    enum class POSITIONS { CENTER, BOTTOM }

    internal class Views(
        val icon: ImageView, val title: TextView, val body: TextView,
        val positive: Button, val negative: Button
    )

    internal val views = WeakHashMap<AlertDialog, Views>()

    fun build(context: Activity): AlertDialog {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val icon = ImageView(context).apply { visibility = View.GONE }
        val title = TextView(context).apply { textSize = 20f; gravity = Gravity.CENTER }
        val body = TextView(context).apply { textSize = 16f; gravity = Gravity.CENTER }
        val positive = Button(context).apply { visibility = View.GONE }
        val negative = Button(context).apply { visibility = View.GONE }
        val buttons = LinearLayout(context).apply {
            gravity = Gravity.CENTER
            addView(negative)
            addView(positive)
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            listOf(icon, title, body, buttons).forEach { addView(it) }
        }
        val dialog = AlertDialog.Builder(context).setView(root).create()
        views[dialog] = Views(icon, title, body, positive, negative)
        dialog.show()
        return dialog
    }
}

private val AlertDialog.parts get() = AwesomeDialog.views.getValue(this)

fun AlertDialog.title(title: String) = apply { parts.title.text = title }

fun AlertDialog.body(body: String) = apply { parts.body.text = body }

/**
 * animateIcon is ignored in this stub, so the icon never animates, unlike the AwesomeDialog
 * library, which animates the icon when animateIcon is true.
 */
fun AlertDialog.icon(icon: Int, animateIcon: Boolean = false) = apply {
    parts.icon.setImageResource(icon)
    parts.icon.visibility = View.VISIBLE
}

fun AlertDialog.position(position: AwesomeDialog.POSITIONS) = apply {
    window?.setGravity(if (position == AwesomeDialog.POSITIONS.BOTTOM) Gravity.BOTTOM else Gravity.CENTER)
}

fun AlertDialog.onPositive(text: String, background: Int? = null, textColor: Int? = null, action: () -> Unit = {}) =
    apply { setButton(parts.positive, text, background, textColor, action) }

fun AlertDialog.onNegative(text: String, background: Int? = null, textColor: Int? = null, action: () -> Unit = {}) =
    apply { setButton(parts.negative, text, background, textColor, action) }

private fun AlertDialog.setButton(button: Button, text: String, background: Int?, textColor: Int?, action: () -> Unit) {
    button.text = text
    background?.let { button.setBackgroundResource(it) }
    textColor?.let { button.setTextColor(it) }
    button.visibility = View.VISIBLE
    button.setOnClickListener {
        dismiss()
        action()
    }
}

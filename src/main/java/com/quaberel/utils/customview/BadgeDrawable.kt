/*
 * Keeps the badge text in a field that setCount replaces before asking for a redraw. draw then
 * paints the circle and centres the measured text inside it.
 */
package com.quaberel.utils.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.quaberel.R

/**
 * A count in a filled circle at the top right of its bounds, for the cart icon's badge layer.
 */
class BadgeDrawable(context: Context) : Drawable() {
    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.badge)
        style = Paint.Style.FILL
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.white)
        typeface = Typeface.DEFAULT_BOLD
        // Ten scaled pixels, so the text follows the user's font size setting.
        textSize = 10 * context.resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }
    private val textBounds = Rect()
    /**
     * Empty until setCount is called, so the first draws show a bare circle.
     */
    private var count = ""

    override fun draw(canvas: Canvas) {
        // A quarter of the smaller side: 48×48 bounds give radius 12 and a centre at (right−12,
        // top+12), so the circle spans the top-right quarter.
        val radius = minOf(bounds.width(), bounds.height()) / 4f
        val centerX = bounds.right - radius
        val centerY = bounds.top + radius
        canvas.drawCircle(centerX, centerY, radius, badgePaint)
        textPaint.getTextBounds(count, 0, count.length, textBounds)
        // drawText takes a baseline, so adding half the measured text height moves the digits'
        // middle roughly onto centerY.
        canvas.drawText(count, centerX, centerY + textBounds.height() / 2f, textPaint)
    }

    fun setCount(count: String) {
        this.count = count
        invalidateSelf()
    }

    /**
     * Alpha and colour filters are ignored; the paints keep their own colours.
     */
    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.UNKNOWN
}

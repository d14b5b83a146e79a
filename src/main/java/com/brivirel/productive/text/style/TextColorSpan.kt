/*
 * Foreground color span that paints from a mutable color field, so callers can fade it after
 * creation.
 */
package com.brivirel.productive.text.style

import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import androidx.core.graphics.ColorUtils

class TextColorSpan(color: Int) : ForegroundColorSpan(color) {

    var mColor = color

    fun setAlpha(alpha: Float) {
        // Example: 0.5 gives 127, and values outside 0..1 clamp to 0 or 255.
        val a = (alpha * 0xff).toInt().coerceIn(0, 255)
        mColor = ColorUtils.setAlphaComponent(mColor, a)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = mColor
    }
}

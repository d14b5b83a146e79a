package com.brivirel.productive.platforms.sos.widget

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable

/**
 * Draws the bitmap twice side by side, while intrinsicWidth still reports a single tile width.
 */
class ScrollingBitmapDrawable(resources: Resources?, bitmap: Bitmap?) : BitmapDrawable(resources, bitmap) {

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // a second copy right after the first keeps the scrolled image without a gap
        canvas.drawBitmap(bitmap, intrinsicWidth.toFloat(), 0f, null)
    }
}

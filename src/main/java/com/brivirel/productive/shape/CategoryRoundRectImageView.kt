/*
 * Image view that scales its drawable by imageScale and pins the scaled image to the view's
 * bottom-right corner. The matrix is rebuilt on every dispatchDraw from the current scale and
 * measured size, so a scale change only needs the invalidate that its setter triggers.
 */
package com.brivirel.productive.shape

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet

class CategoryRoundRectImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RoundRectImageView(context, attrs, defStyle) {

    private val imageMatrix = Matrix()
    var imageScale = 1f
        set(value) {
            field = value
            invalidate()
        }

    override fun dispatchDraw(canvas: Canvas) {
        drawable?.also { drawable ->
            imageMatrix.also {
                it.reset()
                it.postScale(imageScale, imageScale)
                // Offsets put the scaled image's right and bottom edges on the view's edges, e.g.
                // a 200x100 view with 80x40 bounds at scale 1.5 gives a 120x60 image moved by (80,
                // 40).
                it.postTranslate(
                    measuredWidth - drawable.bounds.width() * imageScale,
                    measuredHeight - drawable.bounds.height() * imageScale
                )
                setImageMatrix(it)
            }
        }
        super.dispatchDraw(canvas)
    }
}

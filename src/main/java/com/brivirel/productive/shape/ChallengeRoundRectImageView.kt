/*
 * Image view that scales its drawable to exactly the view's height, keeping its aspect ratio, and
 * aligns the result to the bottom-right corner, recomputing the matrix on every dispatchDraw.
 */
package com.brivirel.productive.shape

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet

class ChallengeRoundRectImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RoundRectImageView(context, attrs, defStyle) {

    private val imageMatrix = Matrix()

    override fun dispatchDraw(canvas: Canvas) {
        drawable?.also { drawable ->
            imageMatrix.also {
                it.reset()
                // The scale comes from height alone, e.g. a drawable 50 high in a 100-high view
                // gives 2, and the drawable height must be nonzero for a finite value.
                val scale = measuredHeight / drawable.bounds.height().toFloat()
                it.postScale(scale, scale)
                // The vertical offset works out to 0 because the scaled height equals
                // measuredHeight; a scaled image wider than the view gets a negative x and
                // overflows on the left.
                it.postTranslate(
                    measuredWidth - drawable.bounds.width() * scale,
                    measuredHeight - drawable.bounds.height() * scale
                )
                setImageMatrix(it)
            }
        }
        super.dispatchDraw(canvas)
    }
}

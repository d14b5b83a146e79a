/*
 * Draws its drawable scaled by imageScale and pinned to the bottom-right corner, rebuilding the
 * image matrix on every dispatchDraw before the normal drawing.
 */
package com.brivirel.productive.ui.widget.shape

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet

/**
 * A [RoundRectImageView] that scales the image and 
 * aligns it to bottom right corner of the view.
 */
class CategoryRoundRectImageView : RoundRectImageView {

    private val scaleMatrix = Matrix()
    /**
     * Setting it invalidates the view, so the new scale is applied in the next dispatchDraw.
     */
    var imageScale: Float = 1f
        set(value) {
            field = value
            invalidate()
        }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun dispatchDraw(canvas: Canvas) {
        drawable?.let { drawable ->
            scaleMatrix.reset()
            scaleMatrix.postScale(imageScale, imageScale)
            // The offsets put the scaled drawable's bottom-right corner on the view's own: a
            // 200x200 view with 100x80 bounds at scale 1.5 gives dx = 50 and dy = 80. With no
            // drawable, the matrix is left unchanged.
            val dx = measuredWidth - drawable.bounds.width() * imageScale
            val dy = measuredHeight - drawable.bounds.height() * imageScale
            scaleMatrix.postTranslate(dx, dy)
            imageMatrix = scaleMatrix
        }
        super.dispatchDraw(canvas)
    }
}

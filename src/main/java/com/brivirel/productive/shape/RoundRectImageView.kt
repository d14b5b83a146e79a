/*
 * Clips an image view's drawing to a rounded rectangle with four independent corner radii. Each
 * setter stores its radius and invalidates the view, and draw rebuilds the clip path from the
 * current size on every pass before letting the superclass draw inside it.
 */
package com.brivirel.productive.shape

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view clipped to a rounded rectangle whose four corner radii are set one by one
 * (the category and challenge headers round only their bottom corners).
 */
open class RoundRectImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private val clipPath = Path()
    private val rect = RectF()
    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomLeftRadius = 0f
    private var bottomRightRadius = 0f

    fun setTopLeftRadius(radius: Float) { topLeftRadius = radius; invalidate() }
    fun setTopRightRadius(radius: Float) { topRightRadius = radius; invalidate() }
    fun setBottomLeftRadius(radius: Float) { bottomLeftRadius = radius; invalidate() }
    fun setBottomRightRadius(radius: Float) { bottomRightRadius = radius; invalidate() }
    fun getTopLeftRadius(): Float = topLeftRadius
    fun getBottomLeftRadius(): Float = bottomLeftRadius

    override fun draw(canvas: Canvas) {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        // Radii go in (x, y) pairs clockwise from top-left: top-left, top-right, bottom-right,
        // bottom-left; a radius of 0 leaves that corner square.
        clipPath.addRoundRect(
            rect,
            floatArrayOf(
                topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius
            ),
            Path.Direction.CW
        )
        // Saving first and restoring to that count removes the clip again, so later drawing on the
        // same canvas is not cut by it.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.draw(canvas)
        canvas.restoreToCount(save)
    }
}

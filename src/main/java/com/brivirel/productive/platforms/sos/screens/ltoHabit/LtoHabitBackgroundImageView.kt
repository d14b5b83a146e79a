package com.brivirel.productive.platforms.sos.screens.ltoHabit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view scaling its drawable to fill the view and pinning it to the right.
 */
class LtoHabitBackgroundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Reused on every draw so no Matrix is allocated per frame.
     */
    private val matrix = Matrix()

    override fun dispatchDraw(canvas: Canvas) {
        // Resize and move to the right.
        drawable?.run {
            matrix.reset()

            val drawableWidth = bounds.width()
            val drawableHeight = bounds.height()

            var scale = 1f
            var translateX = 0f
            // Cross-multiplied aspect check: true when the view is relatively taller than the
            // drawable. E.g. view 100x200, drawable 100x100: scale 2, translateX = 100 - 200 =
            // -100, so the overflow is cut from the left.
            if (measuredHeight * drawableWidth > measuredWidth * drawableHeight) {
                // View height defines the scale.
                scale = height.toFloat() / drawableHeight
                translateX = width - drawableWidth * scale
            } else {
                // View width defines the scale.
                scale = width.toFloat() / drawableWidth
            }

            matrix.setScale(scale, scale)
            matrix.postTranslate(translateX + 0.5f, 0.5f)

            this@LtoHabitBackgroundImageView.imageMatrix = matrix
        }

        super.dispatchDraw(canvas)
    }
}

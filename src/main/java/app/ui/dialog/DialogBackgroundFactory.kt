/*
 * Builds a dialog window background. A Material shape drawable is filled with a theme color and
 * wrapped in an inset drawable. getInsets reads four dimension resources into a Rect in left, top,
 * right, bottom order, which is the order createBackground reads back.
 */
package app.ui.dialog

import com.google.android.material.shape.MaterialShapeDrawable

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.InsetDrawable
import android.util.TypedValue

object DialogBackgroundFactory {

    @JvmStatic
    fun createBackground(
        context: Context,
        insets: Rect,
        defStyleAttr: Int,
        defStyleRes: Int
    ): InsetDrawable {
        // resolveAttribute with resolveRefs true follows references, so typedValue.data ends up
        // holding the final color value.
        val typedValue = TypedValue()
        // Theme color attribute used to fill the background
        context.theme.resolveAttribute(2130968880, typedValue, true)
        // defStyleAttr and defStyleRes set the shape's style; the fill then replaces its color
        // with a single-state list.
        val background = MaterialShapeDrawable(context, null, defStyleAttr, defStyleRes).apply {
            setFillColor(ColorStateList.valueOf(typedValue.data))
        }

        // Each side of insets becomes an empty margin around the shape.
        return InsetDrawable(
            background,
            insets.left,
            insets.top,
            insets.right,
            insets.bottom
        )
    }

    // Dialog inset dimensions: left, top, right, bottom
    @JvmStatic
    fun getInsets(context: Context): Rect =
        Rect(
            context.resources.getDimensionPixelSize(2131165371),
            context.resources.getDimensionPixelSize(2131165372),
            context.resources.getDimensionPixelSize(2131165370),
            context.resources.getDimensionPixelSize(2131165369)
        )
}

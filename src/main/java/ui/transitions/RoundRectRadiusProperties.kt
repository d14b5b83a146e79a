/*
 * Exposes paired corner radii of two rounded view types as Property objects, so an animator can
 * drive the top or bottom pair as a single Int. set writes the same value to the left and right
 * corners, and get reads only the left one.
 */
package ui.transitions

import android.util.Property
import android.view.View
import com.brivirel.productive.shape.RoundRectImageView
import com.brivirel.productive.shape.SymmetricRoundRectView

/** Both bottom corner radii of a [RoundRectImageView] or [SymmetricRoundRectView], in pixels. */
object BottomRadiusProperty : Property<View, Int>(Int::class.java, "bottomRadius") {
    /**
     * The radius is a Float, so toInt truncates, e.g. 12.7 reads as 12; any other view reads as 0.
     */
    override fun get(view: View): Int = when (view) {
        is RoundRectImageView -> view.getBottomLeftRadius().toInt()
        is SymmetricRoundRectView -> view.bottomLeftRadius.toInt()
        else -> 0
    }

    /**
     * A view of any other type is left unchanged.
     */
    override fun set(view: View, value: Int) {
        when (view) {
            is RoundRectImageView -> {
                view.setBottomLeftRadius(value.toFloat())
                view.setBottomRightRadius(value.toFloat())
            }
            is SymmetricRoundRectView -> {
                view.bottomLeftRadius = value.toFloat()
                view.bottomRightRadius = value.toFloat()
            }
        }
    }
}

/** Both top corner radii of a [RoundRectImageView] or [SymmetricRoundRectView], in pixels. */
object TopRadiusProperty : Property<View, Int>(Int::class.java, "topRadius") {
    /**
     * As with the bottom pair, a view whose top corners differ reports its left one.
     */
    override fun get(view: View): Int = when (view) {
        is RoundRectImageView -> view.getTopLeftRadius().toInt()
        is SymmetricRoundRectView -> view.topLeftRadius.toInt()
        else -> 0
    }

    override fun set(view: View, value: Int) {
        when (view) {
            is RoundRectImageView -> {
                view.setTopLeftRadius(value.toFloat())
                view.setTopRightRadius(value.toFloat())
            }
            is SymmetricRoundRectView -> {
                view.topLeftRadius = value.toFloat()
                view.topRightRadius = value.toFloat()
            }
        }
    }
}

/*
 * Shape view whose drawable is drawn rotated by drawableRotation degrees and scaled by
 * drawableScale, both around a pivot at half the drawable's size. setDrawable wraps every drawable
 * in RotatingDrawable, which keeps a reference to the view and reads both properties on each draw,
 * so the values in effect are those at draw time. Both setters call requiresShapeUpdate so
 * ShapeOfView refreshes the shape. The constructors that take attributes read the starting values
 * from the ClipRotationShapeOfView styleable, while the one-argument constructor keeps the
 * defaults 0 and 1.
 */
package com.brivirel.productive.shape

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat
import com.brivirel.productive.R
import io.github.florent37.shapeofview.ShapeOfView

/**
 * Rotates and scales the drawable passed to [setDrawable].
 */
class ClipRotationShapeOfView : ShapeOfView {

    var drawableRotation: Int = 0
        set(value) {
            field = value
            requiresShapeUpdate()
        }

    var drawableScale: Float = 1f
        set(value) {
            field = value
            requiresShapeUpdate()
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // Views created without XML attributes keep the default rotation and scale.
        attrs ?: return
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ClipRotationShapeOfView,
        ).also { a ->
            if (a.hasValue(R.styleable.ClipRotationShapeOfView_drawable_rotation)) {
                drawableRotation = a.getInt(R.styleable.ClipRotationShapeOfView_drawable_rotation, 0)
            }
            if (a.hasValue(R.styleable.ClipRotationShapeOfView_drawable_scale)) {
                drawableScale = a.getFloat(R.styleable.ClipRotationShapeOfView_drawable_scale, 1f)
            }
            // The TypedArray is recycled only after both values are read.
            a.recycle()
        }
    }

    override fun setDrawable(drawable: Drawable) {
        // The wrapper holds the view, not a copy of its values, so later property changes still
        // reach it.
        super.setDrawable(RotatingDrawable(drawable, this))
    }

    private class RotatingDrawable(
        private val drawable: Drawable,
        private val view: ClipRotationShapeOfView
    ) : DrawableWrapperCompat(drawable) {

        override fun draw(canvas: Canvas) {
            // The pivot is half the bounds' width and height, e.g. (50, 30) for 100x60 bounds.
            val px = drawable.bounds.width() / 2f
            val py = drawable.bounds.height() / 2f
            // save and restore keep the scale and rotation from affecting anything drawn later on
            // the same canvas.
            canvas.save()
            canvas.scale(view.drawableScale, view.drawableScale, px, py)
            canvas.rotate(view.drawableRotation.toFloat(), px, py)
            super.draw(canvas)
            canvas.restore()
        }
    }
}

/*
 * A ShapeOfView that draws its drawable scaled and rotated about the drawable's center, with both
 * values settable from XML attributes or in code. Each constructor reads the attributes after the
 * property initializers have run, so values from XML are not reset to the defaults. setDrawable
 * wraps the drawable so that drawing reads drawableRotation and drawableScale at draw time, and
 * each setter calls b() after storing its value.
 */
package com.brivirel.productive.ui.widget.shape

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import app.shared.common.StyleableResources
import com.github.florent37.shapeofview.ShapeOfView
import f0.b.m.a.c

class ClipRotationShapeOfView : ShapeOfView {
    constructor(context: Context) : super(context) {
        applyStyledAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyStyledAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        applyStyledAttributes(context, attrs)
    }

    /**
     * Rotation in degrees, applied about the center.
     */
    var drawableRotation = 0
        set(value) {
            field = value
            b()
        }

    var drawableScale = 1f
        set(value) {
            field = value
            b()
        }


    /**
     * With no attribute set nothing is read, and an attribute without a value keeps its default of
     * 0 or 1f.
     */
    private fun applyStyledAttributes(context: Context, attributeSet: AttributeSet?) {
        attributeSet?.let { set ->
            val ta = context.obtainStyledAttributes(
                set,
                StyleableResources.ClipRotationShapeOfView
            )
            // index 0: rotation, index 1: scale
            if (ta.hasValue(0)) {
                drawableRotation = ta.getInt(0, 0)
            }
            if (ta.hasValue(1)) {
                drawableScale = ta.getFloat(1, 1f)
            }
            ta.recycle()
        }
    }

    override fun setDrawable(drawable: Drawable) {
        d = object : c(drawable) {
            override fun draw(canvas: Canvas) {
                // The pivot is the center of a_4's bounds, for example (50, 30) for 100x60 bounds;
                // save and restore keep the scale and rotation from carrying over into later
                // drawing on the canvas.
                val cx = a_4.bounds.width().toFloat() / 2f
                val cy = a_4.bounds.height().toFloat() / 2f
                canvas.save()
                canvas.scale(drawableScale, drawableScale, cx, cy)
                canvas.rotate(drawableRotation.toFloat(), cx, cy)
                a_4.draw(canvas)
                canvas.restore()
            }
        }
        b()
    }
}

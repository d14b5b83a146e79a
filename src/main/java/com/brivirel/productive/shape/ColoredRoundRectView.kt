/*
 * Round-rect shape view that keeps a solid background color as its own fill Paint instead of a
 * View background. A ColorDrawable, a color int and a color resource all reach setBackgroundColor,
 * which builds the paint, and onDraw fills the canvas with it after the superclass draws. Other
 * drawables, null and resources that are not colors are ignored, so any earlier color stays in
 * place.
 */
package com.brivirel.productive.shape

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import io.github.florent37.shapeofview.shapes.RoundRectView

/**
 * RoundRectView support color background like [android.view.View].
 */
open class ColoredRoundRectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RoundRectView(context, attrs, defStyle) {

    private var paint: Paint? = null

    /**
     * Marked final so subclasses cannot drop the fill step.
     */
    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The paint stays null until a color is set, and until then nothing is filled.
        paint?.also {
            canvas.drawPaint(it)
        }
    }

    override fun setBackground(background: Drawable?) {
        if (background is ColorDrawable) {
            setBackgroundColor(background.color)
        }
    }

    override fun setBackgroundColor(color: Int) {
        // A new Paint is created on every call, replacing the previous one.
        paint = Paint().apply {
            style = Paint.Style.FILL
        }
        paint?.color = color
        invalidate()
    }

    override fun setBackgroundResource(resid: Int) {
        // An unknown resource id becomes null here and is then ignored.
        val resourceType = try {
            context.resources.getResourceTypeName(resid)
        } catch (e: Resources.NotFoundException) {
            null
        }
        if (resourceType == "color") {
            setBackgroundColor(context.getColor(resid))
        }
    }
}

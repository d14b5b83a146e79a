/*
 * Treats its background only as a fill color. Color drawables, color ints and color resources
 * become a fill Paint drawn over the whole canvas after the normal drawing, while other drawables
 * and resource types are ignored.
 */
package com.brivirel.productive.ui.widget.shape

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.github.florent37.shapeofview.shapes.RoundRectView
import f0.i.k.a

/**
 * A [RoundRectView] that fills its shape with a background color
 * given as a color, a [ColorDrawable] or a color resource.
 */
open class ColoredRoundRectView : RoundRectView {

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Null until a color is set, and while it is null onDraw adds no fill.
     */
    private var fillPaint: Paint? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        fillPaint?.let { canvas.drawPaint(it) }
    }

    override fun setBackground(background: Drawable?) {
        if(background is ColorDrawable) setBackgroundColor(background.color)
    }

    /**
     * Each call replaces the paint with a new solid fill of the given color and redraws.
     */
    override fun setBackgroundColor(@ColorInt color: Int) {
        fillPaint = Paint()
        fillPaint?.style = Paint.Style.FILL
        fillPaint?.color = color
        invalidate()
    }

    /**
     * An unknown id throws NotFoundException, which leaves the type null so nothing happens; an id
     * of any type other than color, such as a drawable, is also ignored.
     */
    override fun setBackgroundResource(resid: Int) {
        var resourceType : String? = null
        try {
            resourceType = context.resources.getResourceTypeName(resid)
        } catch (e: Resources.NotFoundException) { }

        if(resourceType == "color") setBackgroundColor(a.a(context, resid))
    }

}

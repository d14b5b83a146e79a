/*
 * Reads progress and color from XML attributes, and both setters request a redraw. onMeasure
 * forces a square size and sets the radius, and onDraw then clips to everything outside the circle
 * before filling with the color. The background setters are overridden to do nothing, so only the
 * manually drawn color shows.
 */
package com.brivirel.productive.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.brivirel.productive.R

/**
 * Overlay that fills the view with [color], except for a centred circle whose size follows [progress]
 */
class ChallengeTouchOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * This is a fraction of the radius: the hole's radius is progress times radius. postInvalidate
     * lets the value be set from a thread other than the UI thread.
     */
    var progress: Float = 0.5f
        set(value) {
            field = value
            postInvalidate()
        }

    var color: Int = 0
        set(value) {
            field = value
            postInvalidate()
        }

    /**
     * Set only by onMeasure, to half the measured width. It is the circle's centre coordinate on
     * both axes as well as its full radius.
     */
    var radius = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        isAntiAlias = true
        color = 0
    }
    val path: Path = Path()

    init {
        // We draw the content of this view manually
        setWillNotDraw(false)

        // Attributes are read only when inflating from XML; a missing attribute keeps the field
        // default. recycle must follow all reads.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(
                attrs,
                R.styleable.ChallengeTouchOverlayView
            )
            if (ta.hasValue(R.styleable.ChallengeTouchOverlayView_ctv_progress)) {
                progress = ta.getFloat(R.styleable.ChallengeTouchOverlayView_ctv_progress, 0.5f)
            }
            if (ta.hasValue(R.styleable.ChallengeTouchOverlayView_ctv_color)) {
                color = ta.getColor(R.styleable.ChallengeTouchOverlayView_ctv_color, 0)
            }
            ta.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path.reset()
        path.addCircle(radius, radius, progress * radius, Path.Direction.CW)
        // INVERSE_EVEN_ODD makes the path's area everything outside the circle, so clipping to it
        // leaves the hole untouched by the later drawColor. For example, radius 100 and progress
        // 0.5 leave a 50px hole centred at (100, 100).
        path.fillType = Path.FillType.INVERSE_EVEN_ODD
        canvas.drawCircle(radius, radius, progress * radius, paint)
        canvas.drawPath(path, paint)
        canvas.clipPath(path)
        canvas.drawColor(color)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the height spec for both dimensions makes the view square and sized by its
        // height. A height of 200px therefore gives a width of 200 and a radius of 100.
        super.onMeasure(heightMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        radius = width / 2f
    }

    /**
     * All three background setters ignore their input so nothing is painted under the overlay.
     */
    override fun setBackground(background: Drawable?) {
        //no-op because we manually draw it
    }

    override fun setBackgroundColor(color: Int) {
        //no-op because we manually draw it
    }

    override fun setBackgroundResource(resid: Int) {
        //no-op because we manually draw it
    }
}

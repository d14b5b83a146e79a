/*
 * Draws an image inside a circular badge. An optional filled circle comes from the background
 * colour, a ring sits at three-quarters of the radius, and the image is scaled to 45% about the
 * centre. Background setters are redirected into the fill paint instead of a real view background.
 * The tint setter and getter both force white. onMeasure sets the radius from the smaller
 * dimension, and that radius drives every drawn size.
 */
package com.brivirel.productive.widget

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.brivirel.productive.R
import kotlin.math.min

@Suppress("JoinDeclarationAndAssignment")
class InfoTextHabitImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val strokePaint: Paint

    var fillPaint: Paint? = null

    var radius = 0f

    init {
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = context.getColor(R.color.colorDividerBase)
        }
        // Only in the layout preview; the resource call goes through the override below and
        // becomes a fill colour.
        if(isInEditMode) {
            setBackgroundResource(R.color.colorAccent)
            setImageResource(R.drawable.bant_icon_ritual_habits)
        }
        // This passes through the overridden setter, so the stored tint becomes white, not null.
        imageTintList = null
    }

    override fun getImageTintList(): ColorStateList? {
        return ColorStateList.valueOf(Color.WHITE)
    }

    override fun onDraw(canvas: Canvas) {
        val cx = measuredWidth / 2f
        val cy = measuredHeight / 2f

        // Before any background colour is set, the fill circle is skipped and only the ring and
        // image are drawn.
        fillPaint?.let { canvas.drawCircle(cx, cy, radius, it) }
        // The ring's width is 9% of the radius, recomputed each draw. For example, a 100x80 view
        // gives radius 40, a ring radius of 30 and a stroke width of 3.6.
        canvas.drawCircle(cx, cy, radius * .75f, strokePaint.apply {
            strokeWidth = radius * 0.09f
        })
        canvas.save()
        canvas.scale(.45f, .45f, cx, cy)
        super.onDraw(canvas)
        // restore undoes the scale, so later drawing on this canvas is not shrunk.
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        radius = min(measuredWidth, measuredHeight) / 2f
    }

    /**
     * Only ColorDrawable is honoured; null or any other drawable leaves the current fill
     * unchanged.
     */
    override fun setBackground(background: Drawable?) {
        if (background is ColorDrawable) {
            setBackgroundColor(background.color)
        }
    }

    override fun setBackgroundColor(color: Int) {
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }.also { it.color = color }
        invalidate()
    }

    /**
     * An unknown id throws NotFoundException, which becomes null. That case, and any resource type
     * other than color, is ignored.
     */
    override fun setBackgroundResource(resId: Int) {
        val type = try {
            context.resources.getResourceTypeName(resId)
        } catch (e: Resources.NotFoundException) {
            null
        }
        if (type == "color") {
            setBackgroundColor(context.getColor(resId))
        }
    }

    override fun setImageTintList(tint: ColorStateList?) {
        super.setImageTintList(ColorStateList.valueOf(Color.WHITE))
    }
}

/*
 * Lets the user draw freehand white strokes over an image. Each touch event is reported to an
 * optional callback before the shared path is extended. The view is then redrawn by stroking every
 * entry in the path list, with round joins and caps.
 */
package com.brivirel.productive.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.brivirel.productive.R

class ChallengePromiseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var coordinateCallback: CoordinateCallback? = null
    private val paint: Paint
    private val path: Path = Path()
    /**
     * Each ACTION_DOWN adds the single shared path again, so after three strokes the list holds
     * that one Path three times and onDraw strokes it three times. Because moveTo starts a new
     * contour in the same path, earlier strokes stay visible.
     */
    private val paths = ArrayList<Path>()

    interface CoordinateCallback {
        fun start(x: Float, y: Float)
        fun moving(x: Float, y: Float)
        fun end(x: Float, y: Float)
    }

    init {
        paint = Paint().apply {
            // The stroke is as wide as the margin_small dimension, converted to whole pixels.
            strokeWidth = resources.getDimensionPixelSize(R.dimen.margin_small).toFloat()
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            color = Color.WHITE
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paths.forEach { path ->
            canvas.drawPath(path, paint)
        }
    }

    /**
     * Returning true for every event keeps this view as the gesture's target, so move and up
     * events keep arriving. Other actions, such as cancel, only trigger a redraw.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                coordinateCallback?.start(x, y)
                paths.add(path)
                path.moveTo(x, y)
            }
            MotionEvent.ACTION_MOVE -> {
                coordinateCallback?.moving(x, y)
                path.lineTo(x, y)
            }
            MotionEvent.ACTION_UP -> {
                coordinateCallback?.end(x, y)
            }
        }
        invalidate()
        return true
    }
}

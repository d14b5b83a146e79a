/*
 * Draws a one-week strip that starts at start. It paints a rounded background across the whole
 * view, then a bar for the days passed up to today, then a lighter segment over the current day.
 * Finally it writes one narrow day letter per day, coloured as past or future. onMeasure must run
 * before onDraw, because it sets the sizes used there. Each day cell is as wide as the view is
 * tall, and its corner radius is half that height.
 */
package com.brivirel.productive.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.brivirel.productive.R
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import java.util.Locale

class ChallengeWeekView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    var start: LocalDate = LocalDate.now()
        set(value) {
            field = value
            postInvalidate()
        }

    /**
     * A week's duration in days, so 7.
     */
    private val daysInWeek = ChronoUnit.WEEKS.duration.toDays().toInt()
    /**
     * Five E letters select the narrow day name, one letter such as "M" in English.
     */
    private val dayFormatter = DateTimeFormatter.ofPattern("EEEEE", Locale.getDefault())

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    /**
     * Created on first draw, from the context's display metrics.
     */
    private val textPaint: TextPaint by lazy { context.createPaint() }

    private val backgroundColor = context.getColor(R.color.colorSurfaceOutline20)
    private val progressColor = context.getColor(R.color.colorPrimary)
    private val completedColor = context.getColor(R.color.colorPrimaryLight)
    private val pastTextColor = context.getColor(R.color.colorPast)
    private val futureTextColor = context.getColor(R.color.colorFuture)

    private var cellWidth: Float = 0f
    private var cellHeight: Float = 0f
    private var cornerRadius: Float = 0f


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // background
        paint.color = backgroundColor
        canvas.drawRoundRect(
            0f,
            0f,
            cellWidth,
            cellHeight,
            cornerRadius,
            cornerRadius,
            paint
        )

        // progress
        val today = LocalDate.now()
        // A negative result means start is in the future. The progress bar uses this unclamped
        // value, while the clamped copy sets where the current-day segment begins.
        val daysPassed = ChronoUnit.DAYS.between(start, today).toInt()
        val progress = daysPassed
            .coerceIn(0,daysInWeek)
        paint.color = progressColor
        canvas.drawRoundRect(
            0f,
            0f,
            cellHeight * (daysPassed + 1),
            cellHeight,
            cornerRadius,
            cornerRadius,
            paint
        )
        // completed
        paint.color = completedColor
        // While daysPassed is between 0 and 7, this spans exactly today's cell. For example, start
        // two days ago gives progress 2, so with a 40px height the progress bar covers 0 to 120
        // and this segment covers 80 to 120.
        canvas.drawRoundRect(
            cellHeight * progress,
            0f,
            cellHeight * (daysPassed + 1),
            cellHeight,
            cornerRadius,
            cornerRadius,
            paint
        )

        for (i in 0 until daysInWeek) {
            val date = start.plusDays(i.toLong())
            val text = dayFormatter.format(date)
            val fontMetrics = textPaint.fontMetrics
            // Half of ascent plus descent is the offset from the baseline to the text's middle.
            // With ascent -11, descent 3 and a 40px height, yPos is -4 and the baseline falls at
            // 24, centring the letter vertically. Because textAlign is CENTER, i times cellHeight
            // plus cornerRadius is the cell's horizontal centre.
            val yPos = (fontMetrics.descent + fontMetrics.ascent) / 2
            // Today and earlier days use the past colour; only later dates use the future colour.
            textPaint.color =  if (date > today) futureTextColor else pastTextColor
            canvas.drawText(
                text,
                (i * cellHeight) + cornerRadius,
                cornerRadius - yPos,
                textPaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        cellWidth = measuredWidth.toFloat()
        cellHeight = measuredHeight.toFloat()
        cornerRadius = cellHeight / 2
    }
}

/** The day letters' paint, centred on each cell's middle (declared nowhere; written from its one caller). */
private fun Context.createPaint() = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
    textAlign = Paint.Align.CENTER
    // This is 12 scaled pixels: scaledDensity includes the user's font scale, so density 2 with
    // font scale 1.15 gives 27.6px.
    textSize = 12 * resources.displayMetrics.scaledDensity
}

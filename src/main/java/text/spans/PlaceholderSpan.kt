/*
 * Replacement span that draws nothing and only takes up space. getSize reads the paint's font
 * metrics, computes width and height, and widens the metrics object passed in by the caller so the
 * line can hold that height. getHeight returns the stored height and logs a warning when getSize
 * has not run yet.
 */
package text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import checks.Log2
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Replacement span that draws nothing and only reserves space in the layout.
 */
class PlaceholderSpan : ReplacementSpan() {
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        /* placeholder span. No need to draw */
    }

    var width = 0
        private set

    /**
     * Placeholder height, computed in [getSize].
     */
    private var height = 0
    lateinit var fontMetrics: Paint.FontMetricsInt
        private set

    private var laidOut = false

    /**
     * Returns placeholder height. Should not be called before layout.
     */
    fun getHeight(): Int {
        if (!laidOut) {
            Log2.warning("PlaceholderSpan is not laid out yet.")
        }
        return height
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fontMetricsInt: Paint.FontMetricsInt?
    ): Int {
        // Set before getHeight is called later in this method, so those calls do not log the
        // not-laid-out warning.
        laidOut = true
        val textSize = paint.textSize
        fontMetrics = paint.fontMetricsInt
        // Ascent is negative above the baseline, so a descent not greater than the ascent means a
        // zero or negative line height. The problem is only logged, and measuring goes on.
        if (fontMetrics.descent <= fontMetrics.ascent) {
            Log2.error("Invalid fontMetrics: line height can not be negative.")
        }
        height = height(textSize)
        width = width(textSize)
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = fontMetrics.ascent
            fontMetricsInt.descent = fontMetrics.descent
            fontMetricsInt.leading = fontMetrics.leading
            // When the font's ascent reaches less far above the baseline than the placeholder
            // height, the ascent is set to minus that height. This makes the line at least as tall
            // as the placeholder above the baseline.
            if (fontMetricsInt.ascent > -getHeight()) {
                fontMetricsInt.ascent = -getHeight()
            }
            // Top and bottom are widened to cover the ascent and descent that may have changed,
            // and they keep the font's own extremes when those are larger.
            fontMetricsInt.top = min(fontMetrics.top, fontMetricsInt.ascent)
            fontMetricsInt.bottom = max(fontMetrics.bottom, fontMetricsInt.descent)
        }
        if (!laidOut) {
            Log2.warning("PlaceholderSpan is not laid out yet.")
        }
        return width
    }

    /**
     * The argument is ignored: ceil of 0.0 is 0, so width and height both come out as 0 every
     * time.
     */
    protected fun width(baseline: Float) =
        ceil(0.0f.toDouble())
            .toFloat().toInt()

    protected fun height(baseline: Float) =
        ceil(0.0f.toDouble())
            .toFloat().toInt()
}

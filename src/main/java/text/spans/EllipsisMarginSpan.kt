/*
 * Leading-margin span that reserves no margin and draws nothing. On the last line of a layout
 * whose text was ellipsized, it moves the canvas horizontally past the ellipsis, using helper
 * measurements of where the ellipsis starts and how wide it is.
 */
package text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import app.text.measure.AppThemes

class EllipsisMarginSpan : LeadingMarginSpan {
    override fun drawLeadingMargin(
        c: Canvas?,
        p: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if (layout == null || p == null) {
            return
        }
        val line = layout.getLineForOffset(start)
        // Only the final line is handled, so earlier lines return before any measuring is done.
        if (line != layout.lineCount - 1) {
            return
        }
        val theme = AppThemes.getDefaultTheme()
        if (layout.getEllipsisCount(line) <= 0) {
            return
        }
        val ellLeft: Float = LineMetrics.getEllipsisStart(layout, line, p)
        val width: Float = LineMetrics.getEllipsisWidth(layout, line, p)
        // A combined offset of zero would leave the canvas where it is, so the translate is
        // skipped.
        if (ellLeft.plus(width) == 0f) {
            return
        }
        c!!.translate(ellLeft.plus(width), 0f)
    }

    override fun getLeadingMargin(first: Boolean): Int = 0
}

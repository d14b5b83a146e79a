package app.text.measure

import android.os.Build
import android.text.BoringLayout
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.MetricAffectingSpan
import app.habit.migration.SpanUtils
import compat.BoringLayoutHelperApi33
import kotlin.math.ceil
import text.spans.ExtraWidthSpan
import text.spans.LetterSpacingSpan

/**
 * Measures the width of text once per instance. Results are cached, so text and paint must not
 * change after the first call.
 */
class TextWidthMeasurer(
    val text: CharSequence,
    val paint: TextPaint,
    val textDirection: Int,
) {
    /**
     * A separate flag is needed because null is a valid cached result meaning "not boring".
     * Without it, isBoring would rerun on every access.
     */
    var metricsComputed = false
    var metrics: BoringLayout.Metrics? = null
    var strippedText: CharSequence? = null

    /**
     * NaN marks the width as not yet computed. Any real result, including 0, is cached.
     */
    var cachedWidth: Float = Float.NaN
    var cachedValue: Float = Float.NaN

    /**
     * @return Metrics information if text can be considered boring, null otherwise.
     */
    val boringMetrics: BoringLayout.Metrics?
        get() {
            if (!metricsComputed) {
                val textDir: TextDirectionHeuristic = textDirectionHeuristic(textDirection)
                metrics =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        BoringLayoutHelperApi33.isBoringMetrics(text, paint, textDir)
                    } else if (!textDir.isRtl(text, 0, text.length)) {
                        // The null argument makes isBoring return a fresh Metrics object, or null
                        // when the text is not boring.
                        BoringLayout.isBoring(text, paint, null)
                    } else {
                        // RTL text is not treated as boring
                        null
                    }
                metricsComputed = true
            }
            return metrics
        }

    /**
     * @return The text without its non-metric-affecting character style spans,
     * or the original text if there are none. The result is cached.
     */
    val strippedSpanText: CharSequence
        get() = strippedText ?: (copyStrippedText() ?: text).also { strippedText = it }

    /**
     * @return A copy of the text with all non-metric-affecting character style spans
     * removed, or null if nothing had to be removed.
     */
    private fun copyStrippedText(): CharSequence? {
        val s = text
        if (s is Spanned && SpanUtils.containsSpan(s, CharacterStyle::class.java)) {
            val end = s.length
            var newCopy: SpannableString? = null
            // orEmpty treats a null span array as no spans.
            for (ch in s.getSpans(0, end, CharacterStyle::class.java).orEmpty()) {
                if (ch !is MetricAffectingSpan) {
                    // The copy is made only on the first span to remove. If every span is
                    // metric-affecting, null is returned and the original text is used.
                    if (newCopy == null) {
                        newCopy = SpannableString(s)
                    }
                    newCopy.removeSpan(ch)
                }
            }
            if (newCopy != null) {
                return newCopy
            }
        }
        return null
    }

    fun getWidth(): Float {
        if (!cachedWidth.isNaN()) {
            return cachedWidth
        }

        var result = -1f
        val metrics = boringMetrics

        /*
         * The boring metrics may already carry the text width.
         */
        if (metrics != null) {
            // Boring metrics hold the width as a whole number, so no rounding is needed here.
            result = metrics.width.toFloat()
        }

        /*
         * Otherwise the width is measured on the text stripped of
         * non-metric-affecting spans.
         */
        if (result < 0) {
            // The width is rounded up so that fractional text never clips. For example, 10.2
            // becomes 11.
            result = ceil(
                Layout.getDesiredWidth(
                    strippedSpanText,
                    0,
                    strippedSpanText.length,
                    paint,
                ).toDouble(),
            ).toFloat()
        }

        /*
         * A small extra width is reserved for non-empty text that has letter spacing,
         * either through spans or through the paint.
         */
        if (result != 0.0f &&
            (
                text is Spanned && (
                    SpanUtils.containsSpan(
                        text,
                        ExtraWidthSpan::class.java,
                    ) || SpanUtils.containsSpan(text, LetterSpacingSpan::class.java)
                ) ||
                    paint.letterSpacing != 0f
            )
        ) {
            // Only non-zero widths get the extra half pixel, so empty text stays at 0. For
            // example, 40 becomes 40.5.
            result += 0.5f
        }

        cachedWidth = result
        return result
    }
}

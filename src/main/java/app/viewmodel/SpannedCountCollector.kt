package app.viewmodel

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import com.brivirel.productive.text.style.TextColorSpan
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns the habits limit into its plural text with the number highlighted.
 */
class SpannedCountCollector(
    private val collector: FlowCollector<CharSequence>,
    private val holder: HabitsLockViewModel
) : FlowCollector<Number> {

    override suspend fun emit(value: Number) {

        // The number is truncated to an Int, which also selects the plural form.
        val limit = value.toInt()

        val spannableCount = SpannableString(limit.toString()).apply {
            // The colour covers the whole number, e.g. limit 12 spans indices 0 until 2.
            setSpan(
                TextColorSpan(holder.appContext.getColor(2131099767)),
                0,
                length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        val template = holder.appContext.resources.getQuantityString(2131886096, limit)

        // The highlighted number takes the place of the template's first argument
        val countText = SpannableStringBuilder(template)
        // The chosen plural string must contain %1$s; otherwise indexOf gives -1 and replace
        // throws.
        val argumentIndex = countText.indexOf("%1\$s")
        countText.replace(argumentIndex, argumentIndex + "%1\$s".length, spannableCount)

        collector.emit(countText)
    }
}

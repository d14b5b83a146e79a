/*
 * Turns pairs of counts into lock banner states. Each collect wraps the downstream collector in a
 * HabitsLockCollector. For every pair, that collector reads colors and strings from the host's
 * application, works out whether the limit is reached, and emits one CompletionState. The state
 * holds that flag, a background tint and a two-line styled message. The limit flag picks the
 * background tint and the title color; the plural message always uses the fixed grey color and
 * 14dp size.
 */
package app.viewmodel

import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import com.brivirel.productive.R
import com.brivirel.productive.text.style.TextColorSpan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

class HabitsLockFlow(
    private val source: Flow<Pair<Int, Int>>,
    private val host: HabitsLockViewModel,
) : Flow<HabitsLockViewModel.CompletionState> {

    override suspend fun collect(collector: FlowCollector<HabitsLockViewModel.CompletionState>) {
        source.collect(HabitsLockCollector(collector, host))
    }

    class HabitsLockCollector(
        private val downstream: FlowCollector<HabitsLockViewModel.CompletionState>,
        private val host: HabitsLockViewModel,
    ) : FlowCollector<Pair<Int, Int>> {

        override suspend fun emit(value: Pair<Int, Int>) {
            val limitReached = value.hasLimitReached()
            val messageBackgroundTint = if (limitReached) {
                ColorStateList.valueOf(host.defaultApp().getColor(R.color.limit_exceeded_popup_background))
            } else {
                ColorStateList.valueOf(host.defaultApp().getColor(R.color.limit_popup_background))
            }
            val messageTextColor = if (limitReached) {
                R.color.bright_red_earth
            } else {
                R.color.green_mineral
            }
            // The title is uppercased with the device's default locale, so the result can differ
            // by language.
            val messageTitle = SpannableString.valueOf(
                host.defaultApp().getString(R.string.lock_banner_title)
                    .uppercase(Locale.getDefault()))
            messageTitle.setSpan(
                TextColorSpan(host.defaultApp().getColor(messageTextColor)),
                0, messageTitle.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            // The plural form is chosen by value.second, and the format arguments are second and
            // then first; for example, the pair (3, 5) selects quantity 5 with arguments 5 and 3.
            val messageDescription = SpannableString.valueOf(host.defaultApp().resources.getQuantityString(
                R.plurals.lock_banner_message,
                value.second, value.second, value.first))
            messageDescription.setSpan(
                TextColorSpan(host.defaultApp().getColor(R.color.grey_water)),
                0, messageDescription.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            // The true flag makes 14 a size in density-independent pixels, not raw pixels.
            messageDescription.setSpan(
                AbsoluteSizeSpan(14, true),
                0, messageDescription.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            // Joins the title and the description with a newline; each part keeps its own color
            // and size spans in the builder.
            val messageText = SpannableStringBuilder()
                .append(messageTitle)
                .append("\n")
                .append(messageDescription)

            downstream.emit(HabitsLockViewModel.CompletionState(
                limitReached,
                messageBackgroundTint,
                messageText
            ))
        }

        /**
         * Only exact equality counts, so (5, 5) gives true while (3, 5) and (6, 5) both give
         * false.
         */
        private fun Pair<Int, Int>.hasLimitReached(): Boolean =
            second == first
    }
}

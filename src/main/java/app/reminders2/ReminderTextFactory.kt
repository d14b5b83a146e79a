/*
 * Builds reminder text from task counts. Each ReminderType picks which counts and string resources
 * to use, and a small builder accumulates the pieces in one StringBuilder before build returns the
 * result.
 */
package app.reminders2

import android.content.Context
import androidx.annotation.StringRes
import com.brivirel.productive.R
import com.brivirel.productive.data.model.ReminderType

class ReminderTextFactory(private val context: Context) {
    /**
     * Each builder instance serves a single message, because text keeps growing across append
     * calls and reusing a builder would join two messages together.
     */
    private abstract class MessageBuilder(val context: Context) {

        val text = StringBuilder()

        /**
         * Appends one pluralised segment, then adds a separator only when a later segment will
         * follow, which is signalled by a positive nextCount. For example, count=0 appends nothing
         * at all, not even the separator.
         */
        fun appendQuantity(count: Int, @StringRes resId: Int, nextCount: Int, commaSeparated: Boolean) {
            if (count > 0) {
                // The plural form of the tasks word is chosen by count and passed as the second
                // format argument.
                val value = context.resources.getQuantityText(R.plurals.quantity_tasks, count)
                text.append(context.getString(resId, count, value))
                if (nextCount > 0) {
                    if (commaSeparated) {
                        text.append(", ")
                    } else {
                        text.append(" ")
                    }
                }
            }
        }

        fun build(): String = text.toString()
    }

    private class DefaultMessageBuilder(context: Context) : MessageBuilder(context)

    private class SummaryMessageBuilder(context: Context) : MessageBuilder(context)

    private class SingleMessageBuilder(@StringRes val resId: Int, context: Context) : MessageBuilder(context) {

        /**
         * Writes the main segment, then the today suffix. With count 0 and nextCount 2, only the
         * suffix is produced, with no leading space.
         */
        fun appendWithCount(count: Int, nextCount: Int) {
            appendQuantity(count, resId, nextCount, false)
            if (nextCount > 0) {
                text.append(context.getString(R.string.planned_for_today_suffix, nextCount))
            }
        }
    }

    fun buildMessage(reminderType: ReminderType, yesterdayOpen: Int, yesterdayClose: Int, todayOpen: Int,
                     todayClose: Int, weekOpen: Int, weekClose: Int, monthOpen: Int): String {
        return when (reminderType) {
            ReminderType.PLAN -> {
                val builder = DefaultMessageBuilder(context)
                // nextCount sums all the later counts, so commas fall only between printed parts.
                // For example, counts 2, 0, 3, 0 give segment one, a comma, then segment three.
                builder.appendQuantity(count = yesterdayOpen, resId = R.string.planned_for_the_week, nextCount = yesterdayClose + todayOpen + todayClose, commaSeparated = true)
                builder.appendQuantity(count = yesterdayClose, resId = R.string.yesterday, nextCount = todayOpen + todayClose, commaSeparated = true)
                builder.appendQuantity(count = todayOpen, resId = R.string.done_today, nextCount = todayClose, commaSeparated = true)
                builder.appendQuantity(count = todayClose, resId = R.string.done_this_week, nextCount = 0, commaSeparated = false)
                builder.build()
            }
            ReminderType.MORNING -> {
                val builder = SingleMessageBuilder(R.string.unassigned_tasks_today, context)
                // MORNING, AFTERNOON and EVENING each pass one count plus todayClose, which
                // decides whether the suffix is added.
                builder.appendWithCount(yesterdayOpen, todayClose)
                builder.build()
            }
            ReminderType.AFTERNOON -> {
                val builder = SingleMessageBuilder(R.string.postponed_tasks_today, context)
                builder.appendWithCount(yesterdayClose, todayClose)
                builder.build()
            }
            ReminderType.EVENING -> {
                val builder = SingleMessageBuilder(R.string.planned_tasks_today, context)
                builder.appendWithCount(todayOpen, todayClose)
                builder.build()
            }
            ReminderType.SUMMARY -> {
                val builder = SummaryMessageBuilder(context)
                // SUMMARY uses the week and month counts, chained with the same trailing-separator
                // rule.
                builder.appendQuantity(count = weekOpen, resId = R.string.completed_this_month, nextCount = weekClose + monthOpen, commaSeparated = true)
                builder.appendQuantity(count = weekClose, resId = R.string.completed_yesterday, nextCount = monthOpen, commaSeparated = true)
                builder.appendQuantity(count = monthOpen, resId = R.string.completed_today, nextCount = 0, commaSeparated = false)
                builder.build()
            }

        }
    }
}

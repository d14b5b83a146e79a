/*
 * Uses the variant fixed at construction to pick one of several unrelated mappings: a habit's
 * versions as a non-empty list, a keyboard Done action, a calendar status for a day's stats, an
 * active check for a record, or a habit's latest version. Each branch casts value without
 * checking, so a value of the wrong type throws ClassCastException. Variant 0 always throws, and
 * any variant above 4 reaches the latest-version branch.
 */
package app.data.challenge

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.text.input.ImeAction
import app.calendar.CalendarItem
import arrow.core.toNonEmptyListOrNone
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.DailyStats
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.hasActioned
import com.brivirel.productive.data.model.isActioned
import com.brivirel.productive.data.model.isPerfect
import com.brivirel.productive.data.model.view.HabitRecordView

// Holds several mappers in one class; [variant] selects the one that [invoke] applies
class HabitStatusMapper(@JvmField val variant: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (variant) {
            0 -> throw IllegalArgumentException("variant 0: in HabitStatusMapperOtherParts.kt")
            // Mapper for versions
            1 -> {
                val habit = value as CompositeHabit
                // Gives None when the habit has no versions.
                habit.versions.toNonEmptyListOrNone()
            }
            // Keyboard action that runs the default "done" action
            2 -> {
                (value as KeyboardActionScope).defaultKeyboardAction(ImeAction.Done)
                // Returns Unit explicitly so this branch yields a value like the others.
                Unit
            }
            // Mapper for status
            3 -> {
                val stats = value as DailyStats
                // The first matching check wins, so a day that is both perfect and actioned
                // reports DONE.
                if (stats.isPerfect()) {
                    CalendarItem.ItemStatus.DONE
                } else if (stats.isActioned()) {
                    CalendarItem.ItemStatus.ACTIONED
                } else if (stats.hasActioned) {
                    CalendarItem.ItemStatus.PARTIAL
                } else {
                    CalendarItem.ItemStatus.NON_ACTIONED
                }
            }
            // Mapper for active status
            4 -> (value as HabitRecordView).status != Status.PAUSE
            // Mapper for latest version
            else -> (value as CompositeHabit).getLatestVersion()
        }
    }
}

package app.di

import android.view.View
import com.brivirel.productive.data.model.DailyHabitStats
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.isPaused
import com.brivirel.productive.ui.screens.new_habit.HabitTimeOfDayFragment
import gh.h_2

/** Runs one of several small mapping functions, selected by [kind]. */
class ViewAndStatsFunction(val kind: Int) : (Any?) -> Any? {
    /**
     * Kinds above 3 expect a Boolean and return its negation.
     */
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> (value as String).let { string -> StringResId.fromString(string) }
            1 -> (value as View).let { view -> HabitTimeOfDayFragment.asMaterialButton(view) }
            // Hands back a fresh iterator over the sequence.
            2 -> (value as h_2<*>).let { sequence ->
                sequence.iterator()
            }

            // True while the day's stats are not paused.
            3 -> (value as DailyHabitStats).let { stats ->
                !stats.isPaused
            }

            else -> (value as Boolean).let { canShow -> !canShow }
        }
}

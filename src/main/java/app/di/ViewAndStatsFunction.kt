package app.di

import com.brivirel.productive.data.model.DailyHabitStats
import com.brivirel.productive.data.model.isPaused

/** Runs one of several small mapping functions, selected by [kind]. */
class ViewAndStatsFunction(val kind: Int) : (Any?) -> Any? {
    /**
     * Kinds above 3 expect a Boolean and return its negation.
     */
    override fun invoke(value: Any?): Any? =
        when (kind) {
            // Kinds 0 and 1 stand in ViewAndStatsFunctionOtherParts until their classes compile.
            0, 1 -> throw IllegalStateException("ViewAndStatsFunction: kind $kind is left out")
            // Hands back a fresh iterator over the sequence.
            2 -> (value as Sequence<*>).let { sequence ->
                sequence.iterator()
            }

            // True while the day's stats are not paused.
            3 -> (value as DailyHabitStats).let { stats ->
                !stats.isPaused()
            }

            else -> (value as Boolean).let { canShow -> !canShow }
        }
}

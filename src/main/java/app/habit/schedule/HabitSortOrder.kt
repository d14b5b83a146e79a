/*
 * Turns a habit version's time-of-day mask into one sort-order row per set time of day, placed one
 * past the reminder count that the held challenge reports for that time of day.
 */
package app.habit.schedule

import app.data.challenge.ChallengeHolder
import app.bitmask.contains as isSet
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.data.model.entity.SortOrderEntity

class HabitSortOrder(
        private val sortOrderSource: ChallengeHolder
) {

    fun buildSortOrders(version: HabitVersionEntity): List<SortOrderEntity> {
        // All four counts are read whatever the mask holds; a time of day missing from this map
        // falls back to position 1.
        val remindersCount: Map<TimeOfDay, Int> = mapOf(
                TimeOfDay.MORNING to sortOrderSource.challenge.getReminderCount(TimeOfDay.MORNING),
                TimeOfDay.AFTERNOON to sortOrderSource.challenge.getReminderCount(TimeOfDay.AFTERNOON),
                TimeOfDay.EVENING to sortOrderSource.challenge.getReminderCount(TimeOfDay.EVENING),
                TimeOfDay.ANY_TIME to sortOrderSource.challenge.getReminderCount(TimeOfDay.ANY_TIME)
        )

        val timeOfDayMask = version.timeOfDayMask
        // Rows follow TimeOfDay declaration order, and an empty mask gives an empty list; e.g.
        // MORNING and EVENING set with counts 3 and 0 give positions 4 and 1.
        return TimeOfDay.values().filter { timeOfDayMask.isSet(it) }
                .asSequence()
                .map(sortOrderBuilder(remindersCount, version))
                .toList()
    }
}

// The new entry goes after the highest sort order stored for its time of day.
internal fun sortOrderBuilder(remindersCount: Map<TimeOfDay, Int>, version: HabitVersionEntity): (TimeOfDay) -> SortOrderEntity =
        { timeOfDay -> SortOrderEntity(version.habitId, timeOfDay, (remindersCount[timeOfDay] ?: 0) + 1) }

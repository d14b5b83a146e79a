/*
 * Picks the day boundaries for a habit from a remaining count and the current time.
 */
package app.habit.schedule

import com.brivirel.productive.data.model.entity.HabitEntity
import app.habits.dates.endOfDay
import app.habits.dates.isWithinToday
import app.habits.dates.startOfDay
import org.threeten.bp.LocalDateTime

class HabitDayBounds {
    /**
     * Returns the start of tomorrow when remainder is positive, otherwise the start of today; for
     * example, 14:00 on the 5th with remainder 2 gives 00:00 on the 6th.
     */
    fun nextDayStart(habit: HabitEntity, remainder: Int, now: LocalDateTime): LocalDateTime {
        val disableScheduled = when {
            remainder > 0 -> 1L
            habit.createdAt.isWithinToday(now) -> 0L
            else -> 0L
        }

        return now.plusDays(disableScheduled).startOfDay()
    }

    /**
     * Returns the end of today when remainder is positive or the habit was created today,
     * otherwise the end of yesterday.
     */
    fun previousDayStart(
        habit: HabitEntity,
        remainder: Int,
        now: LocalDateTime
    ): LocalDateTime {
        val disableScheduled =
            if (remainder > 0 || habit.createdAt.isWithinToday(now)) 0L else 1L
        return now.minusDays(disableScheduled).endOfDay()
    }
}

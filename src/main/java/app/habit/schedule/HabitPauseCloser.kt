/*
 * Closes pauses that have no real end by cutting them off at the end of yesterday.
 */
package app.habit.schedule

import com.brivirel.productive.data.model.entity.HabitPauseEntity
import app.data.challenge.HabitStatsCounter
import app.util.IdSequence
import app.habits.dates.endOfDay
import app.habits.dates.isSameDay
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

class HabitPauseCloser(
    val pauseStore: HabitStatsCounter,
    val dateProvider: IdSequence,
    val marker: HabitDayBounds
) {
    fun closeOpenPauses(prevPauses: List<HabitPauseEntity>) {
        val endLastDay = LocalDateTime.now().minusDays(1).endOfDay()
        // An end date on LocalDate.MAX marks an open pause; the entities are changed in place and
        // nothing is stored here.
        prevPauses.filter { it.endInclusive.isSameDay(LocalDate.MAX) }
            .forEach { it.endInclusive = endLastDay }
    }
}

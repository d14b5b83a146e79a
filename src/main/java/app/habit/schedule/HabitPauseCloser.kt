package app.habit.schedule

import com.brivirel.productive.data.model.entity.HabitPauseEntity
import app.data.challenge.HabitStatsCounter
import app.util.IdSequence
import app.habits.dates.LegacyHelpers
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

class HabitPauseCloser(
    val pauseStore: HabitStatsCounter,
    val dateProvider: IdSequence,
    marker: HabitDayBounds
) {
    fun closeOpenPauses(prevPauses: List<HabitPauseEntity>) {
        val endLastDay = LegacyHelpers.endOfDay(LocalDateTime.now().minusDays(1))
        // Pauses ending on the LocalDate.MAX day count as open; each is closed in place at the end
        // of yesterday.
        prevPauses.filter { LegacyHelpers.isSameDay(it.endInclusive, LocalDate.MAX) }
            .forEach { it.endInclusive = endLastDay }
    }
}

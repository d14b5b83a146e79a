package app.habit.schedule

import arrow.core.Option as Outcome
import arrow.core.Some
import app.habits.dates.LocalDateRange
import org.threeten.bp.LocalDate

object RepeatDateCalculator {

    /**
     * Only keys outside the range are counted; the map's values are ignored. For example, two keys
     * outside the range and skippedCount 3 give range.start plus 5 days.
     */
    fun countDaysAfterSkips(range: LocalDateRange, dates: Map<LocalDate, *>, skippedCount: Int): LocalDate {
        val dateStartInteval = dates.keys.count {
            it !in range
        }
        return range.start.plusDays((dateStartInteval + skippedCount).toLong())
    }


    /**
     * Reads the system clock. While today is inside the range, the start moves back to today or
     * earlier. After the range, the given start is kept. Before it, the range is returned
     * unchanged. A limit (the version's dates) ends the range where it ends inside it.
     */
    fun clampDateRange(range: LocalDateRange, start: LocalDate, endDate: Outcome<LocalDateRange>): LocalDateRange {
        val today = LocalDate.now()
        return when {
            today >= range.start && today <= range.endInclusive -> {
                // A limit applies when it starts before the range ends (a version begun in an
                // earlier period still ends where it ends).
                if (endDate is Some) {
                    val limit = endDate.value
                    if (limit.start <= range.endInclusive) {
                        // The limit's end is used only when it also falls inside the range;
                        // otherwise the range's own end is kept.
                        return if (limit.endInclusive >= range.start && limit.endInclusive <= range.endInclusive)
                            LocalDateRange(
                                minOf(start, maxOf(limit.start, today)) as LocalDate,
                                minOf(limit.endInclusive, range.endInclusive) as LocalDate
                            )
                        else
                            LocalDateRange(
                                minOf(start, maxOf(limit.start, today)) as LocalDate,
                                range.endInclusive
                            )
                    }
                }
                LocalDateRange(
                    minOf(start, today) as LocalDate,
                    range.endInclusive
                )
            }
            // A past range ends at the limit's end too, where the limit ends inside it.
            today >= range.start && today > range.endInclusive ->
                LocalDateRange(start, endDate.fold({ range.endInclusive }, { minOf(it.endInclusive, range.endInclusive) }))
            else -> LocalDateRange(range.start, range.endInclusive)
        }
    }

}

/*
 * Yields start, then each date step units later, while not after endInclusive; a start and end
 * nine days apart with step 3 yields offsets 0, 3, 6 and 9.
 */
package app.habits.dates

import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

class LocalDateRangeIterator(
    start: LocalDate,
    private val endInclusive: LocalDate,
    private val step: Long,
    private val unit: ChronoUnit
) : Iterator<LocalDate> {

    private var current: LocalDate = start

    override fun hasNext(): Boolean {
        return current <= endInclusive
    }

    override fun next(): LocalDate {
        val result = current
        current = current.plus(step, unit)
        return result
    }
}

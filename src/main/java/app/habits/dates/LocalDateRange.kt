/*
 * A closed range of LocalDate that can also be iterated, visiting start and then every date step
 * units later up to endInclusive. equals and hashCode both use all four fields, so two ranges with
 * the same ends but different steps are not equal.
 */
package app.habits.dates

import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

class LocalDateRange(
    override val start: LocalDate,

    override val endInclusive: LocalDate,

    val step: Long = 1,
    val unit: ChronoUnit = ChronoUnit.DAYS
) : Iterable<LocalDate>, ClosedRange<LocalDate> {

    /**
     * With start after endInclusive the range is empty and iteration yields nothing.
     */
    override fun isEmpty(): Boolean = start > endInclusive

    override fun iterator(): Iterator<LocalDate> =
        LocalDateRangeIterator(start, endInclusive, step, unit)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalDateRange) return false
        return start == other.start &&
                endInclusive == other.endInclusive &&
                step == other.step &&
                unit == other.unit
    }

    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + endInclusive.hashCode()
        result = 31 * result + step.hashCode()
        result = 31 * result + unit.hashCode()
        return result
    }

    override fun toString(): String = "LocalDateProgression(start=$start, endInclusive=$endInclusive, amountToAdd=$step, unit=$unit)"
}

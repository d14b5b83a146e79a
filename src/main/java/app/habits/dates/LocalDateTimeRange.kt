package app.habits.dates

import org.threeten.bp.LocalDateTime

/** A closed range of date-times, the sibling of LocalDateRange (the window records are built in). */
data class LocalDateTimeRange(
    override val start: LocalDateTime,
    val end: LocalDateTime
) : ClosedRange<LocalDateTime> {
    override val endInclusive: LocalDateTime
        get() = end
}

/*
 * Converts each nullable DateRange from upstream into a LocalDateRange for the downstream
 * collector.
 */
package app.data.challenge

import app.habits.dates.LocalDateRange
import com.brivirel.productive.data.model.DateRange
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.LocalDate

class DateRangeFlow(
    private val downstream: FlowCollector<LocalDateRange>,
) : FlowCollector<DateRange?> {
    override suspend fun emit(value: DateRange?) {
        val localRange = if (value == null) {
            // With no range, today's date from the system clock and default zone becomes a one-day
            // range, so downstream always gets a value.
            val today = LocalDate.now()
            LocalDateRange(today, today)
        } else {
            LocalDateRange(
                start = value.start.toLocalDate(),
                endInclusive = value.endInclusive.toLocalDate(),
            )
        }
        downstream.emit(localRange)
    }
}

/*
 * Turns each upstream Date into a display label made of the formatted time plus a coarse relative
 * age, and emits it to the wrapped String collector. A null date becomes an empty label.
 */
package app.evsatia

import kotlinx.coroutines.flow.FlowCollector
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

class DateLabelCollector<T>(private val collector: FlowCollector<String>, private val timeFormat: SimpleDateFormat) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val date = value as Date?
        val label = if (date == null) {
            ""
        } else {
            val elapsed = (System.currentTimeMillis() - date.time).milliseconds
            // Truncate the elapsed time to the coarsest fitting unit
            val relative = when {
                // For example, 50 h is at least 2 days and prints 2d, 30 h prints 1d 6h, and 90.5
                // min prints 1h 30m. A future date fails every check and gives negative seconds.
                elapsed >= 2.days -> elapsed.inWholeDays.days
                elapsed >= 1.days -> elapsed.inWholeHours.hours
                elapsed >= 1.hours -> elapsed.inWholeMinutes.minutes
                else -> elapsed.inWholeSeconds.seconds
            }
            "${timeFormat.format(date)} ($relative ago)"
        }
        collector.emit(value = label)
    }
}

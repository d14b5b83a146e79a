package app.habits.dates

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalTime
import org.threeten.bp.temporal.WeekFields
import java.util.Locale

/**
 * The device clock and calendar as the schedule and reminder code reads them.
 */
class ApiClient {

    /** The current time to the minute, the precision reminder times are stored with. */
    fun currentTime(): LocalTime = LocalTime.now().withSecond(0).withNano(0)

    /** The seven days of the week, from the default locale's first day. */
    fun daysOfWeek(): List<DayOfWeek> {
        val first = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        return (0L until 7L).map { first.plus(it) }
    }
}

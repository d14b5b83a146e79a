package app.habits.dates

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalTime
import org.threeten.bp.temporal.WeekFields
import java.util.Locale

/**
 * The source of the week's days that the repeat mappers read (the default locale's week, in
 * order), and the clock the habit reminder publisher reads.
 */
class ApiClient {
    fun daysOfWeek(): List<DayOfWeek> {
        val first = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        return (0L until 7L).map { first.plus(it) }
    }

    /** The current time to the minute, the precision reminder times are stored with. */
    fun currentTime(): LocalTime = LocalTime.now().withSecond(0).withNano(0)
}

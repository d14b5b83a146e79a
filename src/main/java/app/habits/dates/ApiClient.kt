package app.habits.dates

import org.threeten.bp.DayOfWeek
import org.threeten.bp.temporal.WeekFields
import java.util.Locale

/** The source of the week's days that the repeat mappers read: the default locale's week, in order. */
class ApiClient {
    fun daysOfWeek(): List<DayOfWeek> {
        val first = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        return (0L until 7L).map { first.plus(it) }
    }
}

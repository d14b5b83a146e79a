package dates

import app.habits.dates.LocalDateRange
import org.threeten.bp.LocalDate

/** The month of this date, first to last day (the range the statistics calendar loads). */
fun LocalDate.toCalendarMonth(): LocalDateRange = LocalDateRange(withDayOfMonth(1), withDayOfMonth(lengthOfMonth()))

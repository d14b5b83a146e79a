package app.habits.dates

import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.WeekFields
import java.util.Locale

/** First day of this date's week, by the default locale's week start. */
fun LocalDate.startOfWeek(): LocalDate = with(WeekFields.of(Locale.getDefault()).dayOfWeek(), 1)

/** First day of this date's month. */
fun LocalDate.startOfMonth(): LocalDate = withDayOfMonth(1)

/*
 * Bundles the inputs for one calendar view, including the day stats and drawable provider. It
 * builds its streak counter and done checker from the full date range, not the rounded one, and
 * starts with an empty decorator map.
 */
package app.calendar

import android.app.Application
import app.habits.dates.LocalDateRange
import com.brivirel.productive.data.model.DailyStats
import com.prolificinteractive.materialcalendarview.DayViewDecorator

class CalendarModel(
    val app: Application,
    includeToday: Boolean,
    dates: LocalDateRange,
    val roundedDates: LocalDateRange,
    val daysStats: List<DailyStats>,
    val drawables: CalendarItemDrawableProvider
) {
    val selections = HashMap<CalendarItem, DayViewDecorator>()
    val streakCounter = StreakCounter(dates)
    val doneChecker = DoneChecker(dates, includeToday)
}

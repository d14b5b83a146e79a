/*
 * Turns each list of daily stats from the upstream flow into one calendar model for a fixed pair
 * of date ranges. It chooses how days are drawn from the view model's flags at the moment each
 * list arrives. The drawable provider is rebuilt on every emission and shares the view model's
 * icon cache, so a change to isEnabled, isNew or habitId takes effect only with the next upstream
 * list.
 */
package app.viewmodel

import android.app.Application
import app.calendar.CalendarItemDrawableProvider
import app.calendar.CalendarModel
import app.calendar.ColoredDrawableProvider
import app.calendar.ProgressDrawableProvider
import app.calendar.StreakRingDrawableProvider
import app.habits.dates.LocalDateRange
import arrow.core.Some
import com.brivirel.productive.data.model.DailyStats
import com.brivirel.productive.data.model.Color
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CalendarPeriodFlow(
    private val upstream: Flow<List<DailyStats>>,
    private val source: CalendarViewModel,
    private val application: Application,
    private val periodDates: Pair<LocalDateRange, LocalDateRange>
) : Flow<CalendarModel> {

    override suspend fun collect(collector: FlowCollector<CalendarModel>) = upstream.collect {
        val isEachDay = source.isEnabled
        val isMonthly = source.isNew
        val drawableCache = source.iconCache
        // isEnabled takes priority over the other flags. Otherwise the colored provider is used
        // only when isNew is set and habitId resolves to a stored habit; every other case falls
        // back to the progress provider.
        val drawableProvider: CalendarItemDrawableProvider = if (isEachDay) {
            StreakRingDrawableProvider(application, drawableCache, true)
        } else {
            val option = source.habitId.toValidIdOrNone().flatMap { id -> source.habitRepository.getHabitEntity(id) }.map { habit -> habit.color }
            if (isMonthly && option is Some) {
                ColoredDrawableProvider(application, option.value, drawableCache)
            } else {
                ProgressDrawableProvider(application, drawableCache, true)
            }
        }

        collector.emit(
                CalendarModel(
                        application,
                        !isMonthly,
                        periodDates.first,
                        periodDates.second,
                        (it),
                        drawableProvider)
        )
    }
}

/*
 * Turns each HabitScreenStatistics list from the wrapped flow into a StreakModel of the
 * calculator's current streak for today and a filtered habit count, emitted downstream.
 */
package app.viewmodel

import domain.filterHabits
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import app.productive.mapping.MappingFunction
import org.threeten.bp.LocalDate
import session.SessionLogRequest

class StatisticsSummaryFlow(
    private val flow: Flow<*>,
    private val viewModel: StatisticsViewModel
) : Flow<StatisticsViewModel.StreakModel> {

    override suspend fun collect(collector: FlowCollector<StatisticsViewModel.StreakModel>) {
        flow.collect { statistics ->
            statistics as List<HabitScreenStatistics>

            // The date is read again per emission, so a list arriving after midnight uses the new
            // day.
            val date = LocalDate.now()
            val streak = viewModel.calculator.currentStreak(
                statistics = statistics,
                date = date
            )
            // Counts what filterHabits keeps from the same list.
            val habitCount = filterHabits(statistics, MappingFunction(3), SessionLogRequest(2)).size

            collector.emit(
                StatisticsViewModel.StreakModel(
                    streak = streak,
                    habitCount = habitCount
                )
            )
        }
    }
}

package app.viewmodel

import com.brivirel.productive.data.model.DailyHabitStats
import habit.HabitStats
import kotlinx.coroutines.flow.FlowCollector
import app.productive.mapping.MappingFunction
import org.threeten.bp.LocalDate
import session.SessionLogRequest

class HabitDetailsMapCollector<T>(
    val _downstream: FlowCollector<HabitDetailsViewModel.Streak>,
    val viewModel: HabitDetailsViewModel
) : FlowCollector<List<DailyHabitStats?>?> {
    override suspend fun emit(value: List<DailyHabitStats?>?) {
        // Streak is computed against today's date, so the same list can give a different streak
        // after midnight.
        val streak = viewModel.streakCounter.getStreak(value, LocalDate.now())
        val filter =
            HabitStats.filter(value, MappingFunction(3), SessionLogRequest(2))
        // The second field counts the entries kept by the filter, not the whole list.
        _downstream.emit(
            HabitDetailsViewModel.Streak(streak, filter.size)
        )
    }
}

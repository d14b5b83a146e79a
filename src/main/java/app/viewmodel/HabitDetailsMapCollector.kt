/*
 * Turns upstream values into habit-details UI data. One collector maps each habit to a locked,
 * deleted or editable state and records it on the view model. The other reduces daily stats to a
 * Streak.
 */
package app.viewmodel

import com.brivirel.productive.data.model.CompositeHabit
import kotlinx.coroutines.flow.FlowCollector
import com.brivirel.productive.data.model.DailyHabitStats
import com.brivirel.productive.data.model.isActioned
import org.threeten.bp.LocalDate

class HabitDetailsMapCollector(
    private val downstream: FlowCollector<HabitDetailsViewModel.HabitDetailsEvent>,
    private val viewModel: HabitDetailsViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not a CompositeHabit, null included, makes this cast throw.
        val habit = value as CompositeHabit
        // Lock is checked before deletion, so a habit that is both locked and deleted reports
        // LOCKED.
        val state = when {
            habit.isLocked() -> HabitDetailsViewModel.HabitDetailsEvent.LOCKED
            habit.habit.deleted -> HabitDetailsViewModel.HabitDetailsEvent.DELETED
            else -> HabitDetailsViewModel.HabitDetailsEvent.EDITABLE
        }
        // The state is stored before it is emitted, so downstream observers reading
        // viewModel.state already see it.
        viewModel.state = state
        downstream.emit(state)
    }
}

class HabitDetailsStreakCollector<T>(
    val _downstream: FlowCollector<HabitDetailsViewModel.Streak>,
    val viewModel: HabitDetailsViewModel
) : FlowCollector<List<DailyHabitStats?>?> {
    override suspend fun emit(value: List<DailyHabitStats?>?) {
        // A null list and null entries are dropped before counting from today's date.
        val streak = viewModel.streakCounter.countRemaining(value.orEmpty().filterNotNull(), LocalDate.now())
        // Days with no skip (MappingFunction 3's rule; an actioned day is not paused) that are actioned.
        val filter = value.orEmpty().filterNotNull().filter { it.skippedCount == 0 && it.isActioned() }
        _downstream.emit(
            HabitDetailsViewModel.Streak(streak, filter.size)
        )
    }
}

package app.viewmodel

import com.brivirel.productive.data.model.CompositeHabit
import kotlinx.coroutines.flow.FlowCollector

class HabitDetailsMapCollector(
    private val downstream: FlowCollector<HabitDetailsViewModel.HabitDetailsEvent>,
    private val viewModel: HabitDetailsViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val habit = value as CompositeHabit
        // Locked wins over deleted, so a habit that is both reports LOCKED.
        val state = when {
            habit.isLocked -> HabitDetailsViewModel.HabitDetailsEvent.LOCKED
            habit.habit.deleted -> HabitDetailsViewModel.HabitDetailsEvent.DELETED
            else -> HabitDetailsViewModel.HabitDetailsEvent.EDITABLE
        }
        // The state is stored before emitting so it is already set when downstream runs.
        viewModel.state = state
        downstream.emit(state)
    }
}

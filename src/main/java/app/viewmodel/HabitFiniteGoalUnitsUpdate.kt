/*
 * Applies a goal-type choice to the pending finite goal and publishes the result to the view
 * model's observable state. When a goal is pending, its type is set first, because the icon, text
 * and date-or-count branch all read that type. The unit label is then formatted from the count,
 * and a copy becomes the goal state.
 */
package app.viewmodel

import androidx.annotation.IdRes
import arrow.core.None
import arrow.core.Some
import app.habit.schedule.HabitEditor
import com.brivirel.productive.data.model.FiniteGoalType

class HabitFiniteGoalUnitsUpdate(private val viewModel: HabitFiniteGoalViewModel, @param:IdRes private val goalTypeId: Int) {


    suspend operator fun invoke() {
        val goal = viewModel.pendingState
        // With nothing pending, no state changes at all.
        if (goal is None) return
        val parametrs: HabitEditor.FiniteGoal = (goal as Some).value
        // Only that one id selects COUNT; any other id selects DATE.
        parametrs.type = if (goalTypeId == 2131362660) FiniteGoalType.COUNT else FiniteGoalType.DATE
        viewModel.iconResId.setValue(HabitFiniteGoalViewModel.iconResFor(viewModel, parametrs))
        viewModel.textResId.setValue(HabitFiniteGoalViewModel.textResFor(viewModel, parametrs, viewModel.targetCount))
        when (parametrs.type) {
            FiniteGoalType.DATE -> {
                viewModel.dateState.setValue(parametrs.dateGoal)
            }
            FiniteGoalType.COUNT -> viewModel.countState.setValue(parametrs.countGoal)
        }
        viewModel.unitLabel.setValue(
            viewModel.formatter.formatQuantity(
                parametrs.countGoal,
                viewModel.unit,
                true
            )
        )
        viewModel.goalState.setValue(parametrs.copy())
    }
}

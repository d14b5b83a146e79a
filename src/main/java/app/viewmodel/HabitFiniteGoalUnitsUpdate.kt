package app.viewmodel

import androidx.annotation.IdRes
import app.core.None
import app.core.Some
import app.habit.schedule.HabitEditor
import com.brivirel.productive.data.model.FiniteGoalType

class HabitFiniteGoalUnitsUpdate(private val viewModel: HabitFiniteGoalViewModel, @param:IdRes private val goalTypeId: Int) {


    suspend operator fun invoke() {
        val goal = viewModel.goal
        // Without a goal nothing is published.
        if (goal is None) return
        val parametrs: HabitEditor.FiniteGoal = (goal as Some).value
        // Every id other than the one compared here selects DATE.
        parametrs.type = if (goalTypeId == 2131362660) FiniteGoalType.COUNT else FiniteGoalType.DATE
        viewModel.iconRes.i(viewModel.iconResFor(parametrs))
        viewModel.textRes.i(viewModel.textResFor(parametrs, viewModel.textParams))
        // Only the value matching the chosen type is republished. The other keeps its last value.
        when (parametrs.type) {
            FiniteGoalType.DATE -> {
                viewModel.goalDate.i(parametrs.endDate)
            }
            FiniteGoalType.COUNT -> viewModel.goalCount.i(parametrs.count)
        }
        // The count text is published for both types.
        viewModel.goalCountText.i(
            viewModel.unitFormatter.format(
                parametrs.count,
                viewModel.measurement,
                true
            )
        )
        // The result is published last, after the icon, text and type-specific values.
        viewModel.goalResult.i(HabitEditor.FiniteGoal.copyOf(parametrs))
    }
}

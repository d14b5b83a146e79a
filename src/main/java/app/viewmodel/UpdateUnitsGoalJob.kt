/*
 * Stores the chosen units goal in the view model's current snapshot, then posts its goal and unit
 * as a pair. LiveData's setValue must be called on the main thread.
 */
package app.viewmodel

import app.habit.schedule.HabitEditor

class UpdateUnitsGoalJob(
    private val viewModel: NewHabitViewModel,
    private val goal: HabitEditor.UnitsGoal
) {

    fun run() = viewModel.currSnapshot.run {
        unitsGoal = goal
        viewModel.unitPairLiveData.setValue(Pair(goal.goal, goal.unitOfMeasurement))
    }
}

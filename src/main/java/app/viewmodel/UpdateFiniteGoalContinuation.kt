/*
 * Stores the given finite goal on the view model's current snapshot when run is called.
 */
package app.viewmodel

import app.habit.schedule.HabitEditor

class UpdateFiniteGoalContinuation(private val viewModel: NewHabitViewModel, private val finiteGoal: HabitEditor.FiniteGoal) {
    fun run(): Unit {
        viewModel.currSnapshot.finiteGoal = finiteGoal
    }
}

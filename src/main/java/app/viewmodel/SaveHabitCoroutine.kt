package app.viewmodel

import app.habit.schedule.EditorError
import com.brivirel.productive.ui.screens.new_habit.ShowSection
import validated.Validated
import validated.pure

suspend fun NewHabitViewModel.saveHabitCoroutine(position: Int) {
    // The editor must get the current snapshot before building, or it validates stale input.
    habitEditor.snapshot = currSnapshot
    val draftResult = habitEditor.buildHabit()
    when (draftResult) {
        is Validated.Valid -> {
            validateAndSave(draftResult.a, position)
        }
        is Validated.Invalid -> {
            when (draftResult.a) {
                EditorError.Name -> {
                    showSectionEvent.postValue(ShowSection.NAME)
                    weekdayEvent.postValue(Triple(true, true, true))
                }
                EditorError.UnitGoal -> {
                    showSectionEvent.postValue(ShowSection.UNIT_GOAL)
                    monthEvent.postValue(Triple(true, true, true))
                }
                EditorError.FiniteGoal -> {
                    showSectionEvent.postValue(ShowSection.FINITE_GOAL)
                    reminderEvent.postValue(Triple(true, true, true))
                }
                else -> {}
            }
        }
    }
    // This is posted after both valid and invalid results, including errors with no section to
    // show.
    messageEvent.postValue(Unit.pure())
}

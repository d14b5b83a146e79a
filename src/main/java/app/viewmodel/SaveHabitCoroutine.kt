/*
 * Builds the habit from the current snapshot. It either validates and saves it at the given
 * position, or posts events that reveal the section of a name, unit-goal or finite-goal error.
 */
package app.viewmodel

import app.core.newChallengePromiseState
import app.habit.schedule.FieldSignature as EditorError
import arrow.core.Either
import com.brivirel.productive.ui.screens.new_habit.ShowSection

suspend fun NewHabitViewModel.saveHabitCoroutine(position: Int) {
    // The snapshot is assigned first so that buildHabit works from the current edits.
    habitEditor.snapshot = currSnapshot
    val draftResult = habitEditor.buildHabit()
    when (draftResult) {
        is Either.Right -> {
            validateAndSave(draftResult.value, position)
        }
        is Either.Left -> {
            when (draftResult.value) {
                EditorError.Name -> {
                    showSectionEvent.postValue(ShowSection.NAME)
                    weekdayEvent.postValue(Triple(true, true, true))
                }
                EditorError.UnitsGoal -> {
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
    messageEvent.postValue(newChallengePromiseState())
}

package app.viewmodel

import app.habit.schedule.HabitEditor
import kotlinx.coroutines.launch

fun NewHabitViewModel.updateCustomization(
    item: HabitEditor.Customization
) {
    launch {
        currSnapshot.customization = item
        // Runs after the assignment so the tint comes from the new customization. With no colour,
        // countLiveData keeps its previous value.
        currSnapshot.customization.color.map { it.v }.handle(
            onNone = {}
        ) { color ->
            countLiveData.postValue(color)
        }
    }
}

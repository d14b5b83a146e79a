package app.viewmodel

import app.habit.schedule.HabitEditor
import kotlinx.coroutines.launch

fun NewHabitViewModel.updateCustomization(
    item: HabitEditor.Customization
) {
    launch {
        currSnapshot.customization = item
        // Runs after the assignment so the count comes from the new customization. With no habit,
        // countLiveData keeps its previous value.
        currSnapshot.customization.habit.map { it.maxDailyRepeats() }.handle(
            onNone = {}
        ) { intTimes ->
            countLiveData.postValue(intTimes)
        }
    }
}

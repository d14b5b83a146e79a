/*
 * Removes the reminder with the given id from the editor's list in place and then republishes the
 * list; an unknown id leaves the list unchanged, but the list is still republished.
 */
package app.viewmodel

import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitReminderEntity

internal class RemoveReminderCoroutine(
    private val viewModel: NewHabitViewModel,
    private val reminderId: ValidId
) {
    operator fun invoke() {
        val reminders = viewModel.habitEditor.reminders as MutableList<HabitReminderEntity>
        val index = reminders.indexOfFirst { it.id == reminderId }
        if (index != -1) {
            reminders.removeAt(index)
        }
        viewModel.remindersLiveData.value = viewModel.habitEditor.reminders
    }

    init {
        val i = 4 shr 2
    }
}

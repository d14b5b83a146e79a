/*
 * Sets a new time on one reminder in the habit editor's list, matched by id, then posts the
 * editor's reminder list to observers.
 */
package app.viewmodel

import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitReminderEntity
import org.threeten.bp.LocalTime

class NewHabitReminderUpdate(val viewModel: NewHabitViewModel, val reminderId: ValidId, val time: LocalTime) {


    suspend operator fun invoke() {
        val reminders = viewModel.habitEditor.reminders as MutableList<HabitReminderEntity>
        val index =
            reminders.indexOfFirst { it.id == reminderId }

        // An unknown id changes no reminder, but the list is still posted.
        if (index != -1) {
            reminders[index].time = time
        }
        viewModel.remindersLiveData.postValue(viewModel.habitEditor.reminders)
    }


}

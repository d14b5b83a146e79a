/*
 * Adds an enabled reminder at the given time to the habit being edited, under a fresh id. It then
 * tracks the event, publishes the reminder list and asks the screen to show the reminders section.
 */
package app.viewmodel

import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitReminderEntity
import com.brivirel.productive.ui.screens.new_habit.ShowSection
import events.ReminderAddedEvent
import app.ids.newValidId
import kotlinx.coroutines.delay
import org.threeten.bp.LocalTime

class AddReminderCoroutine {

    public suspend fun NewHabitViewModel.addReminderCoroutine(time: LocalTime) {
        // fails early when the snapshot has not been initialized yet
        currSnapshot

        val repeat: Repeat = Repeat.DAILY
        habitSettingsTransformer.tracker.track(ReminderAddedEvent(3))
        val habitId: ValidId = habitEditor.id
        val reminderId: ValidId = newValidId(unitRepository)
        val reminderEntity: HabitReminderEntity = HabitReminderEntity(
            id = reminderId, habitId = habitId, time = time,
            enabled = true
        )
        (habitEditor.reminders as MutableList<HabitReminderEntity>).add(0, reminderEntity)
        // The posted list is the editor's own list, with the new reminder inserted at index 0 so
        // it comes first.
        remindersLiveData.postValue(habitEditor.reminders)
        // The reminders section is requested only after this 250 ms pause that follows the list
        // post.
        delay(250)
        val showSection: ShowSection = ShowSection.REMINDERS
        showSectionEvent.postValue(showSection)
    }
}

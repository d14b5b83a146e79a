package app.viewmodel

import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.ui.screens.new_habit.reminder.HabitReminderItem
import com.brivirel.productive.ui.screens.new_habit.reminder.HabitRemindersFragment
import com.brivirel.productive.ui.screens.new_habit.reminder.ReminderItemAdapter
import com.brivirel.productive.ui.screens.time_picker.HabitReminderTimeModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A reminder row's tap: the time picker opens on its time (locked reminders open the paywall). */
suspend fun ReminderSetupViewModel.habitItemClick(item: ReminderItemAdapter<*>?) {
    val reminder = item as? HabitReminderItem ?: return
    if (subsHook.isLocked()) {
        withContext(Dispatchers.Main) { paywallLauncher.openPaywall("RMRD Schedule") }
    } else {
        timePickerEvent.postValue(HabitReminderTimeModel(HabitRemindersFragment.REQUEST_TAG, ValidId(reminder.id.toLong()), reminder.time))
    }
}

/** A reminder row's remove button: the editor drops that reminder. */
suspend fun ReminderSetupViewModel.habitItemButtonClick(item: ReminderItemAdapter<*>?) {
    val reminder = item as? HabitReminderItem ?: return
    reminderIdEvent.postValue(ValidId(reminder.id.toLong()))
}

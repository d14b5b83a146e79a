/*
 * Handles a tap on a habit reminder row. When the habit has not been removed, the row's extracted
 * value is passed to habitReminderTime.i.
 */
package app.viewmodel

import com.brivirel.productive.ui.screens.new_habit.reminder.ReminderItemAdapter
import com.brivirel.productive.ui.screens.time_picker.HabitReminderTimeModel
import core.LoadLoading
import core.LoadSuccess
import optional.optionalOf

/**
 * Posts the clicked reminder's time model unless the habit has been removed.
 */
class HabitItemClickJob(
    private val viewModel: HabitRemindersViewModel,
    private val item: ReminderItemAdapter<*>
) {
    suspend fun run(): Unit = with(viewModel) {
        val isHabitRemoved = habitInteractor.isHabitRemoved()

        if (!isHabitRemoved) {
            // Only a HabitReminderTimeModel from extract gets through. Any other value leaves
            // LoadLoading and nothing is posted.
            val loadedModel = item.optionalOf().map {
                it.extract()
            }.flatMap {
                if (it is HabitReminderTimeModel) LoadSuccess(it) else LoadLoading
            }
            when (loadedModel) {
                is LoadLoading -> Unit
                is LoadSuccess -> habitReminderTime.i(loadedModel.value)
            }
        }
    }
}

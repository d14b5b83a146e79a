/*
 * Handles a button click on a habit reminder row. If the view model's habit interactor reports the
 * habit still present, and fetchValidIds yields an id for the item, that id is passed to
 * timeModel.i.
 */
package app.viewmodel

import com.brivirel.productive.ui.screens.new_habit.reminder.ReminderItemAdapter
import core.LoadLoading
import core.LoadSuccess
import app.ids.ValidIdAdapter

/**
 * Posts the reminder's id unless the habit has been removed.
 */
class HabitItemButtonClickJob(
    private val viewModel: HabitRemindersViewModel,
    private val item: ReminderItemAdapter<*>
) {

    suspend fun run(): Unit = with(viewModel) {
        val isHabitRemoved = habitInteractor.isHabitRemoved()

        if (!isHabitRemoved) {
            when (val maybeValidId = ValidIdAdapter.fetchValidIds(item)) {
                is LoadLoading -> Unit
                is LoadSuccess -> timeModel.i(maybeValidId.value)
            }
        }
    }
}

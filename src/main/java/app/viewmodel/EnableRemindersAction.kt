/*
 * Sets every reminder in the view model's habit editor to one enabled flag, then posts that list
 * to its reminders live data.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

class EnableRemindersAction(
    val viewModel: NewHabitViewModel,
    val enabled: Boolean,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            habitEditor.reminders.forEach {
                it.enabled = enabled
            }
            remindersLiveData.postValue(habitEditor.reminders)
        }
    }
}

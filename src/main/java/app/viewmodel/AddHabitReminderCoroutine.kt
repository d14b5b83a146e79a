/*
 * Handles a request to add a habit reminder. If the feature is locked, the paywall opens on the
 * main thread. Otherwise a picker model is posted, carrying an InvalidId and the current time.
 */
package app.viewmodel

import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.ui.screens.time_picker.HabitReminderTimeModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalTime

internal class AddHabitReminderCoroutine(private val viewModel: ReminderSetupViewModel) {
    suspend operator fun invoke() {
        // Locked reminders open the paywall; otherwise the time picker opens on a new time.
        if (viewModel.subsHook.isLocked()) {
            withContext(Dispatchers.Main) { viewModel.paywallLauncher.openPaywall("RMRD Schedule") }
        } else {
            // postValue lets this run off the main thread. The picker starts at the current time
            // with the seconds set to zero.
            viewModel.timePickerEvent.postValue(HabitReminderTimeModel(
                    "e1",
                    InvalidId(),
                    LocalTime.now().withSecond(0)))
        }
    }
}

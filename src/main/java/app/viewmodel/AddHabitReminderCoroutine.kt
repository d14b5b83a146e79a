package app.viewmodel

import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.ui.screens.time_picker.HabitReminderTimeModel
import kotlinx.coroutines.launch
import org.threeten.bp.LocalTime

internal class AddHabitReminderCoroutine(private val viewModel: HabitRemindersViewModel) {
    suspend operator fun invoke() {
        // When scheduling is allowed only a log entry is written; otherwise a new time model is
        // emitted.
        if (viewModel.reminderInteractor.canSchedule()) {
            viewModel.scope.launch { viewModel.habitInteractor.log("RMRD Schedule") }
        } else {
            // Seconds are cleared, e.g. 09:41:37 becomes 09:41:00.
            viewModel.timeModel.value = HabitReminderTimeModel(
                    reminderId = "e1",
                    repeatId = InvalidId(),
                    time = LocalTime.now().withSecond(0))
        }
    }
}

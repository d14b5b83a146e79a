/*
 * Posts one limit notification. Its text depends on whether the current snapshot repeats only
 * once.
 */
package app.viewmodel

import com.brivirel.productive.data.model.Repeat
import kotlinx.coroutines.CoroutineScope

class SaveValidLimitCoroutine(val viewModel: NewHabitViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val currentSnapshot = viewModel.currSnapshot
        // This is a reference-identity check. Every repeat value other than ONE_TIME is treated as
        // a habit.
        if (currentSnapshot.repeat === Repeat.ONE_TIME) {
            viewModel.notificationStore.post("Task limit")
        } else {
            viewModel.notificationStore.post("Habit Limit Custom")
        }
    }
}

/*
 * Loads the view model's settings store once for each run of the LiveData block and emits that
 * value.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope

class RemindersCrownCoroutine(val viewModel: NewHabitViewModel) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        val value = viewModel.settingsStore.load()
        scope.emit(value)
    }
}

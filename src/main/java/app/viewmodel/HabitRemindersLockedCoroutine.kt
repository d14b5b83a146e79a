/*
 * Emits a single value into the LiveData scope: whether the view model's subscription hook is
 * locked.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope

class HabitRemindersLockedCoroutine(
    private val viewModel: ReminderSetupViewModel
) {
    suspend operator fun invoke(scope: LiveDataScope<Boolean>) {
        scope.emit(
            viewModel.subsHook.isLocked()
        )
    }
}

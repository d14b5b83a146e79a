package app.viewmodel

import androidx.lifecycle.LiveDataScope

class HabitRemindersLockedCoroutine(
    private val viewModel: HabitRemindersViewModel
) {
    suspend operator fun invoke(scope: LiveDataScope<Boolean>) {
        // Emits once; later changes to the lock state are not observed.
        scope.emit(
            viewModel.reminderInteractor.isLocked()
        )
    }
}

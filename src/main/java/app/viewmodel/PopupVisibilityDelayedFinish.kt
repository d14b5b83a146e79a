/*
 * Waits four seconds, then sets the view model's result state to Unit.
 */
package app.viewmodel

import app.viewmodel.HabitFormViewModel as PopupVisibilityViewModel
import kotlinx.coroutines.delay

class PopupVisibilityDelayedFinish(val viewModel: PopupVisibilityViewModel) {
    suspend operator fun invoke() {
        delay(4000)
        viewModel.resultState.setValue(Unit)
    }
}

/*
 * Waits the given number of milliseconds, then emits Unit on loadingState so its observers react
 * after the delay.
 */
package app.viewmodel

import kotlinx.coroutines.delay
import app.viewmodel.HabitFormViewModel as PopupVisibilityViewModel

class StartLottieCoroutine {

    public suspend fun PopupVisibilityViewModel.startLottieCoroutine(delayMillis: Long) {
        delay(delayMillis)
        loadingState.setValue(Unit)
    }
}

/*
 * Waits six seconds, then posts a one-shot skip event to observers.
 */
package app.viewmodel

import kotlinx.coroutines.delay

internal suspend fun OnboardingSkipViewModel.delayedFinish() {
    delay(6_000L)
    skipEvent.postValue(Unit)
}

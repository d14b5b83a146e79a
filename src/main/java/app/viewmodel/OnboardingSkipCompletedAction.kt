/*
 * After a 700 ms delay, posts skipEvent unless the onboarding_skip_completed preference is true; a
 * missing key counts as false.
 */
package app.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun RecordsBaseViewModel.handleOnboardingSkipCompleted() {
    launch {
        val isOnboardingSkipCompleted =
            onboardingStore.preferences.getBoolean("onboarding_skip_completed", false)
        if (!isOnboardingSkipCompleted) {
            delay(700L)
            skipEvent.postValue(Unit)
        }
    }
}

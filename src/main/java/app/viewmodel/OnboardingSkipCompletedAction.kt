package app.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun RecordsBaseViewModel.handleOnboardingSkipCompleted() {
    launch {
        val isOnboardingSkipCompleted =
            onboardingStore.getPreferences().getBoolean("onboarding_skip_completed", false)
        if (!isOnboardingSkipCompleted) {
            delay(700L)
            promiseState.postValue(ignored())
        }
    }
}

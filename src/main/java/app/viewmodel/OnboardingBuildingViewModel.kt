/*
 * Holds the onboarding preferences, paywall launcher and analytics that
 * OnboardingToLastStepCoroutine uses, and turns a request to leave onboarding into a one-shot
 * navigation event.
 */
package app.viewmodel

import android.app.Application
import androidx.navigation.NavOptions
import app.prefs3.BaseCoroutineViewModel
import app.prefs3.SingleEventLiveData
import com.brivirel.productive.ui.screens.today.RecordsForceOpen
import com.brivirel.productive.ui.screens.onboarding.ActionOnboardingBuildingToDays
import androidx.navigation.NavDirections
import app.analytics2.CompositeHabitWriter
import app.config.strings.PreferenceStore
import app.paywall.PaywallLauncher
import com.brivirel.productive.R

class OnboardingBuildingViewModel(
    application: Application,
    val preferences: PreferenceStore,
    val tracker: PaywallLauncher,
    val analytics: CompositeHabitWriter,
) : BaseCoroutineViewModel(application) {

    val navigationEvents =
        SingleEventLiveData<Pair<NavDirections, NavOptions>>(false)

    fun navigateToRecords() {
        val directions = ActionOnboardingBuildingToDays(RecordsForceOpen.NOTHING)
        // postValue lets this run off the main thread; popping up to nav_onboarding inclusively
        // removes the onboarding graph, so back does not return to it.
        navigationEvents.postValue(
            directions to NavOptions.Builder()
                .setPopUpTo(R.id.nav_onboarding, true)
                .build())
    }
}

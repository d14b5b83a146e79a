package app.viewmodel

import android.app.Application
import androidx.navigation.NavOptions
import app.prefs3.BaseCoroutineViewModel
import app.prefs3.SingleEventLiveData
import com.brivirel.productive.ui.screens.today.RecordsForceOpen
import com.brivirel.productive.ui.screens.onboarding.ActionOnboardingBuildingToDays
import app.config.strings.PreferencesRepository
import app.navigation.NavigationTarget
import app.paywall.Navigator
import app.analytics2.AnalyticsTracker

class OnboardingBuildingViewModel(
    application: Application,
    val preferences: PreferencesRepository,
    val tracker: Navigator,
    val analytics: AnalyticsTracker,
) : BaseCoroutineViewModel(application) {

    val navigationEvents =
        SingleEventLiveData<Pair<NavigationTarget, NavOptions>>(false)

    fun navigateToRecords() {
        // Records open with nothing forced.
        val directions = ActionOnboardingBuildingToDays(RecordsForceOpen.NOTHING)
        navigationEvents.value =
            directions to NavOptions.Builder()
                .setPopUpTo(R.id.nav_onboarding, true)
                .build()
    }
}

/*
 * Decides where onboarding goes after the building screen. If the read flag or the shown
 * preference is set, or the spot preference is anything other than LTO_After_Building, it
 * navigates straight to records. Otherwise it opens the paywall in a separate coroutine, records
 * the analytics event, and suspends collecting the shown preference, navigating each time it
 * becomes true.
 */
package app.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import androidx.lifecycle.asFlow
import app.prefs3.BooleanPreference

class OnboardingToLastStepCoroutine(
    private val viewModel: OnboardingBuildingViewModel
) {
    suspend operator fun invoke() {
        with(viewModel) {
            val ltoOnboardingShown = BooleanPreference(preferences.preferences, "subs.lto.onboarding.shown", false)
            // Reads the same key and default that ltoOnboardingShown wraps.
            if (preferences.readFlag() || preferences.preferences.getBoolean("subs.lto.onboarding.shown", false)) {
                navigateToRecords()
            } else {
                val lto = preferences.preferences.getString("subs.lto.onboarding.spot", null)
                if (lto == "LTO_After_Building") {
                    // Launched on the view model's scope so that opening the paywall does not hold
                    // up the tracking and collection below.
                    launch {
                        MarkLtoShownCoroutine(this@with).invoke()
                    }
                    analytics.track("OB screen 11 LTO")
                    ltoOnboardingShown.asFlow()
                        .let(OnboardingToLastStepCoroutine::LtoFlowCollector)
                        .collect(
                            OnboardingToLastStepCoroutine::FinishOnboardingCoroutine
                                .let { it(this@with) }::invoke
                        )
                } else {
                    navigateToRecords()
                }
            }
        }
    }

    class LtoFlowCollector(private val flow: Flow<Boolean>) : Flow<Boolean> {
        class LtoFilterCollector(private val downstream: FlowCollector<Boolean>) :
            FlowCollector<Boolean> {

            override suspend fun emit(value: Boolean) {
                // False values are dropped, so navigation waits until the preference turns true.
                if (value) {
                    downstream.emit(value)
                }
            }
        }

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow
                .collect(LtoFilterCollector(collector))
        }
    }

    class MarkLtoShownCoroutine(private val viewModel: OnboardingBuildingViewModel) {
        suspend operator fun invoke() {
            viewModel.tracker.openPaywall("LTO_After_Building")
        }
    }

    class FinishOnboardingCoroutine(private val viewModel: OnboardingBuildingViewModel) {
        /**
         * The emitted value is ignored; every true value posts another navigation event.
         */
        suspend operator fun invoke(it: Boolean) {
            viewModel.navigateToRecords()
        }
    }
}

/*
 * Reads the two flags from two different preference stores, each false until set. emitAll keeps
 * collecting until flatMapLatest cancels it on the next upstream value.
 */
package app.viewmodel

import androidx.lifecycle.asFlow
import app.prefs3.BooleanPreference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

/**
 * Body of SplashViewModel's flatMapLatest: emits the combined
 * tutorial-shown and onboarding-started preference flags.
 */
class SplashFlatMapLatestFunction(
    private val viewModel: SplashViewModel
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Boolean) {

        val tutorialFlag = BooleanPreference(
            viewModel.appConfig.preferences,
            "subs.inside_tutorial.shown",
            false,
        ).asFlow()

        val onboardingFlag = BooleanPreference(
            viewModel.presetRepository.preferences,
            "onboarding_start_completed",
            false,
        ).asFlow()

        // combine waits for both flags, then emits a new pair on each change, e.g. (false, true)
        // when only onboarding start is completed.
        collector.emitAll(combine(tutorialFlag, onboardingFlag) { first, second -> Pair(first, second) })

    }
}

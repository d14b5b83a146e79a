/*
 * Chooses the splash navigation target from a pair of onboarding flags and emits it downstream.
 * The branches are tested in order, and the first match wins.
 */
package app.viewmodel

import com.brivirel.productive.ui.screens.today.RecordsForceOpen
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class SplashProposalCollector<T>(
    private val downstream: FlowCollector<SplashViewModel.SplashDirection>,
    private val viewModel: SplashViewModel,
) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // T must be a Pair of two Booleans at runtime; any other value throws here.
        val (segmentOnboarding, premiumOnboarding) = value as Pair<Boolean, Boolean>
        downstream.emit(
            when {
                      // SplashDone needs segment onboarding off, the config flag false, and the
                      // exact string "Inside Tutorial After Splash".
                      !segmentOnboarding &&
                      !viewModel.appConfig.readFlag() &&
                      viewModel.appConfig.getStringValue() == "Inside Tutorial After Splash" ->
                          SplashViewModel.SplashDirection.SplashDone
                             // Reached only when the first branch fails; with premium onboarding
                             // off, the splash stays idle.
                             !premiumOnboarding ->
                          SplashViewModel.SplashDirection.SplashIdle
                      // When the source matches and applyLimits returns false, the challenges
                      // tutorial opens.
                      viewModel.source == "Local Challenge Promo RMDR" &&
                      !viewModel.sessionStore.applyLimits(
                          "Challenge Tutorial",
                          listOf(ProposalLimit.Overall)
                      ) -> {
                          // The proposals coroutine is launched on navigator and is not awaited,
                          // so the direction is emitted without waiting for it to finish.
                          viewModel.navigator.launch {
                              proposalsCoroutine(viewModel.navigator)
                          }
                          SplashViewModel.SplashDirection.SplashOpenRecords(RecordsForceOpen.CHALLENGES_TUTORIAL)
                      }
                      else -> SplashViewModel.SplashDirection.SplashOpenRecords()
                  }
        )
    }
}

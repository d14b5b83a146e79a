package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.config.strings.PreferenceStore
import app.prefs3.BaseCoroutineViewModel
import app.proposal.ProposalsController
import app.schedule.ui.OnboardingStore
import app.util.limits.ProposalLimitChecker
import com.brivirel.productive.ui.screens.today.RecordsForceOpen
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Decides where the splash goes: the inside-tutorial paywall, the onboarding, or the days screen
 * (with the challenges tutorial when the app was opened from the challenge promo reminder).
 */
class SplashViewModel(
    application: Application,
    val source: String?,
    val appConfig: PreferenceStore,
    val presetRepository: OnboardingStore,
    val sessionStore: ProposalLimitChecker,
    val navigator: ProposalsController,
) : BaseCoroutineViewModel(application) {

    sealed class SplashDirection {
        object SplashDone : SplashDirection()
        object SplashIdle : SplashDirection()
        data class SplashOpenRecords(val records: RecordsForceOpen = RecordsForceOpen.NOTHING) : SplashDirection()
    }

    /** The direction, worked out once from the tutorial-shown and onboarding-completed flags. */
    val switchedFlow: LiveData<SplashDirection> = flowOf(true)
        .flatMapLatest { value -> flow<Any?> { SplashFlatMapLatestFunction(this@SplashViewModel)(this, value) } }
        .let { flags -> flow<SplashDirection> { flags.collect(SplashProposalCollector<Any?>(this, this@SplashViewModel)) } }
        .asLiveData()
}

/** Marks the challenges tutorial proposal as shown once the splash opens it. */
internal fun proposalsCoroutine(controller: ProposalsController) =
    controller.markAsShown("Challenge Tutorial", listOf(ProposalLimit.Overall), true)

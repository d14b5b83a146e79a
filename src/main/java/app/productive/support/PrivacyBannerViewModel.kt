/*
 * Holds the banner's state and analytics, and runs each banner action as one guarded coroutine.
 * The click extensions hand their work to executeTaskWhileLoading, which sets isLoading, runs the
 * task in viewModelScope and then publishes the returned destination.
 */
package app.productive.support

import app.codec.tertiary.PicoEventParams
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import legal.LegalModule
import app.privacy.AnalyticsTracker
import ui.privacy.BaseViewModel

class PrivacyBannerViewModel(
    val legal: LegalModule,
    trackEvent: (String, PicoEventParams) -> Unit,
) : BaseViewModel<PrivacyBannerViewState>(PrivacyBannerViewState()) {

    val repository = legal.trackerManager
    val analytics = AnalyticsTracker(trackEvent)

    init {
        analytics.track("privacy_banner_displayed")
    }

    fun executeTaskWhileLoading(task: suspend () -> PrivacyBannerViewState.NavDestination?) {
        // A tap that arrives while a task runs is dropped, so actions never overlap.
        if (state.value.isLoading)
            return

        val nextNavDestination = state.value.nextNavDestination
        setState(PrivacyBannerViewState(isLoading = true, nextNavDestination = nextNavDestination))
        viewModelScope.launch {
            val navDestination = task.invoke()
            // Loading resets to false by default, and a null result clears the destination.
            setState(PrivacyBannerViewState(nextNavDestination = navDestination))
        }
    }
}

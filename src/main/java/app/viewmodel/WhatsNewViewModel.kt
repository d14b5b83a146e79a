/*
 * Drives the what's new dialog. load posts a WhatsNewListener event. onReady marks every WhatsNew
 * page as consumed with the update detector, then unlocks WHATS_NEW on the proposals controller.
 */
package app.viewmodel

import android.app.Application
import android.os.Bundle
import com.brivirel.productive.util.proposal.proposals.session.WhatsNew
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import app.paywall.PaywallLauncher as Navigator
import app.schedule.ui.TimeOfDaySettings as PreferencesRepository
import app.proposal.ProposalsController
import app.background.UpdateDetector

class WhatsNewViewModel(
    application: Application,
    val whatsNewRepository: UpdateDetector,
    val logger: PreferencesRepository,
    val preferences: Navigator,
    val analyticsTracker: ProposalsController,
    val whatsNew: WhatsNew
) : BaseViewModel<Pair<Int, Bundle?>>(application) {
    class WhatsNewListener : ActionStateViewModel.UiEvent

    /**
     * A new event object is posted on each call.
     */
    override fun load() {
        events.postValue(WhatsNewListener())
    }

    override fun onReady() {
        // ATOMIC: this runs as the dialog closes, which clears this view model, maybe before the IO work starts.
        launch(start = CoroutineStart.ATOMIC) {
            // Pages are consumed in order before the unlock. If a consume call throws, the unlock
            // does not run.
            whatsNew.pages.forEach {
                whatsNewRepository.consumeUpdate(it.id)
            }
            analyticsTracker.unlock("WHATS_NEW")
        }
    }
}

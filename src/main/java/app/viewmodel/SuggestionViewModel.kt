package app.viewmodel

import android.app.Application
import android.os.Bundle
import app.analytics2.CompositeHabitWriter as AnalyticsTracker
import kotlinx.coroutines.launch
import app.events.ChallengeEvent
import app.config.strings.PreferenceStore as AwardRepository
import app.proposal.ProposalsController
import app.viewmodel.ActionStateViewModel.UiEvent
import com.brivirel.productive.util.proposal.proposals.Proposal
import com.brivirel.productive.util.proposal.proposals.other.ChallengeInviteSuggestion
import com.brivirel.productive.util.proposal.proposals.other.RomaSuggestion
import com.brivirel.productive.util.proposal.proposals.session.MissedChallengeSuggestion

class SuggestionViewModel(
    application: Application,
    val suggestionTracker: ProposalsController,
    val eventLogger: AnalyticsTracker,
    val settings: AwardRepository,
    val proposal: Proposal
) : BaseViewModel<Pair<Int, Bundle>>(application) {
    /**
     * Tracking runs before the result is posted. Every proposal posts DefaultResult.
     */
    fun dismiss() {
        launch {
            eventLogger.trackSetName(proposal.name, "Closed")
            when(proposal) {
                is MissedChallengeSuggestion -> {
                    // Only MissedChallengeSuggestion also dispatches a ChallengeEvent.
                    eventLogger.tracker.track(ChallengeEvent(3))
                }
            }

            events.postValue(DefaultResult(proposal.name))

        }
    }

    /** Back, a tap outside or a closed dialog: the suggestion is dismissed. */
    override fun load() {
        dismiss()
    }

    /**
     * The suggestion's positive button: [PositiveSuggestionAction] (a goal, similar-habits or
     * vacation suggestion opens its screen; an invite or Roma suggestion answers with its own result).
     */
    fun positiveSuggestionAction() {
        launch { PositiveSuggestionAction(this@SuggestionViewModel)() }
    }

    /** The suggestion's negative button: [NegativeSuggestionAction] (a broken streak opens the statistics). */
    fun negativeSuggestionAction() = NegativeSuggestionAction(this)()

    /**
     * Unlocks first, then records this proposal as shown.
     */
    override fun onReady() {
        suggestionTracker.unlock("SUGGESTION")
        suggestionTracker.markProposalAsShown(proposal)
    }

    /**
     * Being sealed, every SuggestionResult subclass is one of the three below.
     */
    sealed class SuggestionResult: UiEvent
    data class DefaultResult(val name: String) : SuggestionResult()
    data class ChallengeInviteResult(val source: String?, val invite: Boolean): SuggestionResult()
    data class RomaResult(val next: Boolean = true): SuggestionResult()

}

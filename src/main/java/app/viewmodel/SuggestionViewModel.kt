package app.viewmodel

import android.app.Application
import android.os.Bundle
import app.analytics2.AnalyticsTracker
import app.coroutines.launch
import app.events.ChallengeEvent
import app.habit.schedule.AwardRepository
import app.proposal.ProposalsController
import app.viewmodel.ResultViewModel.UiEvent
import com.brivirel.productive.util.proposal.proposals.Proposal
import com.brivirel.productive.util.proposal.proposals.session.MissedChallengeSuggestion

class SuggestionViewModel(
    application: Application,
    val suggestionTracker: ProposalsController,
    val eventLogger: AnalyticsTracker,
    val settings: AwardRepository,
    val proposal: Proposal
) : ProposalViewModel<Pair<Int, Bundle>>(application) {
    /**
     * Tracking runs before the result is posted. Every proposal posts DefaultResult.
     */
    override fun dismiss() {
        launch {
            eventLogger.trackSetName(proposal.name, "Closed")
            when(proposal) {
                is MissedChallengeSuggestion -> {
                    // Only MissedChallengeSuggestion also dispatches a ChallengeEvent.
                    eventLogger.dispatcher.dispatch(ChallengeEvent(3))
                }
            }

            events.post(DefaultResult(proposal.name))

        }
    }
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

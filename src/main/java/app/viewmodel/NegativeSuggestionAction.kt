/*
 * Handles the negative answer to the view model's current suggestion. It logs the suggestion name
 * with the "2" tag, navigates or logs further depending on the suggestion type, and then sets one
 * result event.
 */
package app.viewmodel

import android.os.Bundle
import arrow.core.None as LoadLoading
import com.brivirel.productive.R
import com.brivirel.productive.util.proposal.proposals.other.ChallengeInviteSuggestion
import com.brivirel.productive.util.proposal.proposals.other.RomaSuggestion
import com.brivirel.productive.util.proposal.proposals.session.BrokenStreakSuggestion
import com.brivirel.productive.util.proposal.proposals.session.MissedChallengeSuggestion

class NegativeSuggestionAction(private val viewModel: SuggestionViewModel) {

    operator fun invoke(): Unit = with(viewModel) {

        val proposal = this.proposal
        eventLogger.trackSetName(proposal.name, "2")
        val state = this.state

        // Only broken-streak and missed-challenge suggestions set a navigation target, each with
        // an empty Bundle. An invite only logs the decline, passing arrow's None, which is
        // imported here under the name LoadLoading.
        when(proposal) {
            is BrokenStreakSuggestion -> {
                state.setValue(Pair(R.id.category_stats, Bundle()))
            }
            is MissedChallengeSuggestion -> {
                eventLogger.trackOpenChallenge()
                state.setValue(Pair(R.id.challenges, Bundle()))
            }
            is ChallengeInviteSuggestion -> {
                eventLogger.trackDeclined(LoadLoading)
            }
        }

        val events = this.events
        // Exactly one event is set. A Roma suggestion gets RomaResult, an invite gets
        // ChallengeInviteResult with invite = false, and every other type, including the two that
        // navigated above, gets DefaultResult.
        when(proposal) {
            is RomaSuggestion -> {
                events.setValue(SuggestionViewModel.RomaResult())
            }
            is ChallengeInviteSuggestion -> {
                events.setValue(SuggestionViewModel.ChallengeInviteResult(source = proposal.challengeId, invite = false))
            }
            else -> {
                events.setValue(SuggestionViewModel.DefaultResult(name = proposal.name))
            }
        }
    }
}

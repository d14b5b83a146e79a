package app.viewmodel

import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.util.proposal.proposals.other.ChallengeInviteSuggestion
import kotlinx.coroutines.launch

internal class ChallengeStartOrSubscribe(private val viewModel: ChallengeViewModel, private val challengeId: String) {
    suspend operator fun invoke() {
        // A locked challenge only records analytics; no invite suggestion is emitted.
        if (viewModel.settings.isLocked(viewModel.payload.id)) {
            // Tracking runs in its own coroutine, so invoke returns without waiting for it.
            viewModel.scope.launch {
                viewModel.analytics.track("Challenge Locked")
            }
        } else {
            // The lock check uses payload.id, while the suggestion carries the challengeId passed
            // in.
            viewModel.suggestionEvent.value =
                    ChallengeInviteSuggestion(
                            challengeId,
                            viewModel.dataSync.contextProvider.context.getString(R.string.challenge_add_friends_start),
                            viewModel.dataSync.contextProvider.context.getString(R.string.challenge_add_friends_start_description),
                            viewModel.dataSync.contextProvider.context.getString(R.string.challenge_add_friends_skip),
                            viewModel.dataSync.contextProvider.context.getString(R.string.challenge_add_friends_skip_description))
        }
    }
}

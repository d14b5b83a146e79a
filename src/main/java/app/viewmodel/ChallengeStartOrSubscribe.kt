package app.viewmodel

import com.brivirel.productive.R
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.util.proposal.proposals.other.ChallengeInviteSuggestion
import kotlinx.coroutines.launch

internal class ChallengeStartOrSubscribe(private val viewModel: ChallengeViewModel, private val challengeId: String?) {
    suspend operator fun invoke() {
        // A locked challenge (premium, the user unpaid) opens the paywall; no invite suggestion is emitted.
        if (viewModel.settings.isLocked(viewModel.payload.presetId)) {
            // The paywall opens in its own coroutine, so invoke returns without waiting for it.
            viewModel.launch {
                viewModel.analytics.openPaywall("Challenge Locked")
            }
        } else {
            // The lock check uses the payload's preset, while the suggestion carries the challengeId
            // passed in. Posted: this runs on the view model's IO coroutine.
            viewModel.suggestionEvent.postValue(
                    ChallengeInviteSuggestion(
                            challengeId,
                            viewModel.dataSync.reviewLimits.context.getString(R.string.challenge_add_friends_start),
                            viewModel.dataSync.reviewLimits.context.getString(R.string.challenge_add_friends_start_description),
                            viewModel.dataSync.reviewLimits.context.getString(R.string.challenge_add_friends_skip),
                            viewModel.dataSync.reviewLimits.context.getString(R.string.challenge_add_friends_skip_description)))
        }
    }
}

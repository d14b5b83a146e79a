/*
 * Turns each proposal that reaches it into a UI event on ProposalsViewModel. Every proposal is
 * handed to consume on the controller's own scope. Independently of that, a proposal the
 * controller says it can show is posted. Subscription proposals go to subscriptionEvents as their
 * name. The other handled types go to navigation as a destination id paired with an argument
 * Bundle, or null when the screen takes none.
 */
package app.viewmodel

import app.proposal.consume
import com.brivirel.productive.R
import com.brivirel.productive.ui.screens.rate_review.FiveSmilesRateReviewFragmentArgs
import com.brivirel.productive.ui.screens.rate_review.FiveStarsRateReviewFragmentArgs
import com.brivirel.productive.ui.screens.rate_review.TopImageRateReviewFragmentArgs
import com.brivirel.productive.ui.screens.suggestions.SuggestionFragmentArgs
import com.brivirel.productive.ui.screens.whatsNew.WhatsNewFragmentArgs
import com.brivirel.productive.util.proposal.proposals.FiveSmilesRateReview
import com.brivirel.productive.util.proposal.proposals.Proposal
import com.brivirel.productive.util.proposal.proposals.Subscription
import com.brivirel.productive.util.proposal.proposals.Suggestion
import com.brivirel.productive.util.proposal.proposals.TopImageRateReview
import com.brivirel.productive.util.proposal.proposals.created.FirstHabitRateReview
import com.brivirel.productive.util.proposal.proposals.session.TutorialChallenge
import com.brivirel.productive.util.proposal.proposals.session.WhatsNew
import com.brivirel.productive.util.proposal.proposals.subscription.CancelSurvey
import com.brivirel.productive.util.proposal.proposals.subscription.HabitsLock
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

class ProposalCollector(private val viewModel: ProposalsViewModel) :
    FlowCollector<Proposal> {

    override suspend fun emit(value: Proposal) {
        viewModel.proposalRepository.also {
            // consume is launched rather than awaited, so it runs concurrently and canShow below
            // does not wait for it to finish.
            it.launch {
                consume(it, value)
            }
            // Nothing is posted unless canShow accepts the proposal, even though it was still
            // passed to consume.
            if (it.canShow(value)) {
                // Branches are tried in order, and a value matching several types takes the first.
                // Proposal types not listed fall through without posting anything.
                when (value) {
                    is CancelSurvey -> viewModel.navigation.postValue(
                        R.id.acFullScreenCancelSurvey to null
                    )

                    is FiveSmilesRateReview -> viewModel.navigation.postValue(
                        R.id.acFullScreenFiveSmilesRateReview to FiveSmilesRateReviewFragmentArgs(
                            value
                        ).toBundle()
                    )

                    is HabitsLock -> viewModel.navigation.postValue(R.id.acFullScreenHabitsLocked to null)
                    is Subscription -> viewModel.subscriptionEvents.postValue(value.name)
                    is Suggestion -> viewModel.navigation.postValue(
                        R.id.acFullScreenSuggestions to SuggestionFragmentArgs(
                            value
                        ).toBundle()
                    )
                    is TopImageRateReview -> viewModel.navigation.postValue(
                        R.id.acFullScreenTopImageRateReview to TopImageRateReviewFragmentArgs(
                            value
                        ).toBundle()
                    )
                    is TutorialChallenge -> viewModel.navigation.postValue(R.id.acFullScreenChallenge to null)
                    is WhatsNew -> viewModel.navigation.postValue(
                        R.id.acFullScreenWhatsNew to WhatsNewFragmentArgs(
                            value
                        ).toBundle()
                    )
                    is FirstHabitRateReview -> viewModel.navigation.postValue(
                        R.id.acFullScreenFiveStarRateReview to FiveStarsRateReviewFragmentArgs(
                            value
                        ).toBundle()
                    )
                }
            }
        }
    }
}

/*
 * Backs the screen that shows one proposal. load tracks an event for the three rate-review
 * proposal kinds and posts a RateReviewResult named after the proposal. onReady records the
 * proposal as shown and unlocks "RATE_REVIEW". showRateReview does the same tracking, records the
 * shown state under the Overall limit, resets state with pure(), and posts the result again.
 */
package app.viewmodel

import app.analytics2.CompositeHabitWriter
import android.app.Application
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import com.brivirel.productive.util.proposal.proposals.FiveSmilesRateReview
import com.brivirel.productive.util.proposal.proposals.Proposal
import com.brivirel.productive.util.proposal.proposals.TopImageRateReview
import com.brivirel.productive.util.proposal.proposals.created.FirstHabitRateReview
import app.proposal.ProposalsController
import app.core.ChallengePromiseState
import tracking.TrackingEvent
import validated.pure

class ProposalDetailsViewModel(
    application: Application,
    controller: ProposalsController,
    writer: CompositeHabitWriter,
    proposal: Proposal
) : BaseViewModel<ChallengePromiseState<*>>(application) {
    val habitWriter: CompositeHabitWriter
    val controller: ProposalsController
    val proposal: Proposal

    init {
        this.controller = controller
        habitWriter = writer
        this.proposal = proposal
    }

    /**
     * The local name is not used. The event takes the name directly from the proposal.
     */
    override fun load() {
        val name: String = proposal.name
        // Both branches send the same tracking event. A proposal of any other kind skips tracking
        // and only posts the result.
        if (proposal is TopImageRateReview) {
            habitWriter.tracker.track(TrackingEvent(3))
        } else if (proposal is FiveSmilesRateReview || proposal is FirstHabitRateReview) {
            habitWriter.tracker.track(TrackingEvent(3))
        }
        events.setValue(RateReviewResult(proposal.name))
    }

    /**
     * Marking the proposal as shown and unlocking happen together, each time the screen reports it
     * is ready.
     */
    override fun onReady() {
        controller.markProposalAsShown(proposal)
        controller.unlock("RATE_REVIEW")
    }

    fun showRateReview() {
        val name: String = proposal.name
        if (proposal is TopImageRateReview) {
            habitWriter.tracker.track(TrackingEvent(3))
        } else if (proposal is FiveSmilesRateReview || proposal is FirstHabitRateReview) {
            habitWriter.tracker.track(TrackingEvent(3))
        }
        // This records "RATE_REVIEW" as shown against the overall limit, with the flag set to
        // true.
        controller.markAsShown("RATE_REVIEW", listOf(ProposalLimit.Overall), true)
        state.setValue(pure())
        events.setValue(RateReviewResult(proposal.name))
    }

    data class RateReviewResult(val name: String) : ActionStateViewModel.UiEvent {
        /**
         * The text begins with "Result(", not with the class name.
         */
        override fun toString(): String {
            return "Result(name=" + name + ")"
        }
    }
}

package app.proposal

import app.proposals.FirstHabitRateReviewProposal
import app.suggestion.HigherGoalProposal
import app.suggestion.RateHabitProposal
import app.suggestion.SecondDoneRateReviewProposal
import app.suggestion.SimilarHabitsProposal
import app.suggestion.Streak21RateReviewProposal
import app.suggestion.Streak4RateReviewProposal
import com.brivirel.productive.data.model.ValidId
import logging.AppLogger
import result.Outcome
import result.ProposalResult
import validated.pure
import validation.invalid

/**
 * Check eligibility of proposals and put them into queue.
 */
internal suspend fun collectHabitActioned(
    controller: ProposalsController,
    outcome: Outcome<ValidId>,
) {
    for (proposal in controller.habitActionedProposals) {
        AppLogger.d("Check '${proposal.id}'")
        // Only rate, higher-goal and similar-habits proposals receive the actioned outcome; the
        // others are checked with an empty pure() value. Unmatched types are still enqueued as an
        // invalid "not supported" result.
        val result = when (proposal) {
            is FirstHabitRateReviewProposal -> {
                proposal.checkEligibility(pure())
            }

            is RateHabitProposal -> {
                proposal.buildResult(outcome)
            }

            is HigherGoalProposal -> {
                proposal.buildResult(outcome)
            }

            is SecondDoneRateReviewProposal -> {
                proposal.buildResult(pure())
            }

            is SimilarHabitsProposal -> {
                proposal.buildResult(outcome)
            }

            is Streak21RateReviewProposal -> {
                proposal.buildResult(pure())
            }

            is Streak4RateReviewProposal -> {
                proposal.buildResult(pure())
            }

            else -> ProposalResult.invalid("not supported")
        }
        controller.enqueue(result, proposal.id)
    }
    // Called once, after every proposal has been enqueued, so the pick sees all results from this
    // event.
    controller.pickNext()
}

/*
 * Evaluates each habit-action proposal of the controller by its concrete type, queues each result
 * under the proposal's id, then has the controller pick what to show. Only the higher-goal
 * proposal receives the Option<ValidId> argument; the three rate-review variants get the value of
 * pure(), and the first-habit one checks itself with no input.
 */
package app.proposal

import app.proposals.FirstHabitRateReviewProposal
import app.suggestion.HigherGoalProposal
import app.suggestion.SecondDoneRateReviewProposal
import app.suggestion.Streak21RateReviewProposal
import app.suggestion.Streak4RateReviewProposal
import com.brivirel.productive.data.model.ValidId
import logging.AppLogger
import arrow.core.Option as Outcome
import arrow.core.Either as ProposalResult
import validated.pure

/**
 * Check eligibility of proposals and put them into queue.
 */
internal suspend fun collectHabitActioned(
    controller: ProposalsController,
    outcome: Outcome<ValidId>,
) {
    for (proposal in controller.habitActionedProposals) {
        AppLogger.d("Check '${proposal.id}'")
        val result = when (proposal) {
            is FirstHabitRateReviewProposal -> {
                proposal.checkEligibility()
            }

            is HigherGoalProposal -> {
                proposal.evaluate(outcome)
            }

            // RateHabitProposal and SimilarHabitsProposal:
            // their branches wait in HabitActionedCollectorOtherParts.kt with the proposals.
            is SecondDoneRateReviewProposal -> {
                proposal.evaluate(pure())
            }

            is Streak21RateReviewProposal -> {
                proposal.evaluate(pure())
            }

            is Streak4RateReviewProposal -> {
                proposal.evaluate(pure())
            }

            else -> ProposalResult.Left("not supported")
        }
        // Called for every proposal, including the Left built for unmatched types, so each id gets
        // a queued result.
        controller.enqueue(result, proposal.id)
    }
    // Runs once after the loop, so the choice is made with all results already queued.
    controller.pickNext()
}

/*
 * Evaluates each habit-added proposal with the value of pure(), queues each result under its id,
 * and then has the controller pick the next proposal once all are queued.
 */
package app.proposal

import logging.AppLogger
import app.core.ChallengePromiseState
import validated.pure

/**
 * Check eligibility of proposals and put them into queue.
 */
internal suspend fun collectHabitCreated(
    controller: ProposalsController,
) {
    for (proposal in controller.habitAddedProposals) {
        AppLogger.d("Check '${proposal.id}'")
        val promiseState = pure()
        val result = proposal.evaluate(promiseState)
        controller.enqueue(result, proposal.id)
    }
    controller.pickNext()
}

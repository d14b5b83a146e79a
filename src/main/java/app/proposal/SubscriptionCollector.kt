package app.proposal

import logging.AppLogger

/**
 * Check eligibility of proposals and put them into queue.
 */
internal suspend fun collectSubscription(controller: ProposalsController) {
    for (proposal in controller.subscriptionProposals) {
        AppLogger.d("Check '${proposal.id}'")
        // Every subscription proposal is evaluated with -1; this event has no session value.
        val result = proposal.evaluate(-1)
        controller.enqueue(result, proposal.id)
    }
    controller.pickNext()
}

/*
 * Marks a proposal as consumed. It maps the proposal's concrete type to a lock name and adds that
 * name to the controller's locks, then clears the current selection. For session-limited proposals
 * it also records that limit with the tracker. CancelSurvey and Subscription share one lock name,
 * so consuming either adds the same entry. A type with no match throws before any state changes.
 */
package app.proposal

import com.brivirel.productive.util.proposal.limits.ProposalLimit
import com.brivirel.productive.util.proposal.proposals.Proposal
import com.brivirel.productive.util.proposal.proposals.RateReview
import com.brivirel.productive.util.proposal.proposals.Subscription
import com.brivirel.productive.util.proposal.proposals.Suggestion
import com.brivirel.productive.util.proposal.proposals.session.TutorialChallenge
import com.brivirel.productive.util.proposal.proposals.session.WhatsNew
import com.brivirel.productive.util.proposal.proposals.subscription.CancelSurvey
import com.brivirel.productive.util.proposal.proposals.subscription.HabitsLock
import logging.AppLogger

/**
 * Consumes existing proposal and adds lock
 */
internal fun consume(controller: ProposalsController, proposal: Proposal) {
    val lock = when (proposal) {
        is CancelSurvey -> "SUBSCRIPTION"
        is HabitsLock -> "HABITS_LOCK"
        is RateReview -> "RATE_REVIEW"
        is Subscription -> "SUBSCRIPTION"
        is Suggestion -> "SUGGESTION"
        is TutorialChallenge -> "TUTORIAL_CHALLENGE"
        is WhatsNew -> "WHATS_NEW"
        else -> {
            throw UnsupportedOperationException("'${proposal.name}' is unsupported. Please add a valid definition for it")
        }
    }
    AppLogger.tag("ProposalsController")
    AppLogger.d("Lock: add lock '$lock'")
    controller.lock.locks.add(lock)
    AppLogger.d("Consume '${proposal.name}'")
    // Clearing the selection comes only after the lock is in place.
    controller.selected.value = null

    // Only proposals whose limits include Session are recorded; others leave the tracker
    // untouched.
    if (proposal.limits.contains(ProposalLimit.Session)) {
        AppLogger.d("Mark '${proposal.name} as shown for this session")
        controller.limitTracker.recordProposal("LIMIT", ProposalLimit.Session, true)
    }
}

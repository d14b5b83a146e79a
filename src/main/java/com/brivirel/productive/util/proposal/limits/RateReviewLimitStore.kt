/*
 * Records rate-review limits under the caller's name in the delegate's Overall scope and logs any
 * other limit.
 */
package com.brivirel.productive.util.proposal.limits

import app.util.limits.ProposalLimitTracker
import timber.log.Timber

class RateReviewLimitStore(val delegate: ProposalLimitTracker) : ProposalLimitTracker {
    override fun reset() {
        // do nothing
    }

    override fun recordProposal(name: String, limit: ProposalLimit, value: Boolean) {
        when (limit) {
            is ProposalLimit.RateReview -> delegate.recordProposal(name, ProposalLimit.Overall, value)
            else -> Timber.w("Unsupported $limit")
        }
    }

    /**
     * The limit argument is ignored. Proposing is allowed when the delegate allows either the
     * shared "RATE_REVIEW" key or the given name under Overall, and the second check is skipped
     * when the first is true.
     */
    override fun canPropose(name: String, limit: ProposalLimit): Boolean {
        return delegate.canPropose("RATE_REVIEW", ProposalLimit.Overall) ||
            delegate.canPropose(name, ProposalLimit.Overall)
    }
}

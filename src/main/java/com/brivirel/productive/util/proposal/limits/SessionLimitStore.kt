/*
 * Keeps per-name proposal flags in memory only, so they last until reset clears them or the store
 * is dropped.
 */
package com.brivirel.productive.util.proposal.limits

import app.util.limits.ProposalLimitTracker
import timber.log.Timber
import java.util.HashMap

class SessionLimitStore : ProposalLimitTracker {
    val values = HashMap<String, Boolean>()

    override fun reset() {
        values.clear()
    }

    override fun recordProposal(name: String, limit: ProposalLimit, value: Boolean) {
        when (limit) {
            ProposalLimit.Session -> values[name] = value
            else -> Timber.w("Unsupported $limit")
        }
    }

    override fun canPropose(name: String, limit: ProposalLimit): Boolean {
        // An unknown name answers false, and the limit argument is not consulted.
        return values[name] ?: false
    }
}

/*
 * Scopes proposal limits to one habit by turning each name into a per-habit key and forwarding it
 * to the delegate. Only Habit limits are handled: any other limit is logged when recorded and
 * refused when checked.
 */
package com.brivirel.productive.util.proposal.limits

import app.util.limits.ProposalLimitTracker
import timber.log.Timber

class HabitLimitStore(val delegate: ProposalLimitTracker) : ProposalLimitTracker {
    override fun reset() {
        // do nothing
    }

    override fun recordProposal(name: String, limit: ProposalLimit, value: Boolean) {
        when (limit) {
            is ProposalLimit.Habit -> {
                // The key is the name, an underscore and the habit id's string form, so the same
                // proposal is tracked separately for each habit.
                val prefId = name + "_" + limit.habitId
                delegate.recordProposal(prefId, ProposalLimit.Overall, value)
            }
            else -> Timber.w("Unsupported $limit")
        }
    }

    override fun canPropose(name: String, limit: ProposalLimit): Boolean {
        return when (limit) {
            is ProposalLimit.Habit -> {
                val prefId = name + "_" + limit.habitId
                delegate.canPropose(prefId, limit)
            }
            else -> false
        }
    }
}

/*
 * Looks up a tracker by each limit's exact runtime class and asks it whether the name may be
 * proposed.
 */
package app.util.limits

import arrow.core.None
import arrow.core.Some
import arrow.core.getOrNone
import com.brivirel.productive.util.proposal.limits.ProposalLimit

class ProposalLimitChecker(
    @JvmField val handlers: Map<Class<*>, ProposalLimitTracker>
) {
    /**
     * Untracked limits count as false, so an empty or fully untracked list returns false.
     */
    fun applyLimits(name: String, limits: List<ProposalLimit>): Boolean =
        limits.any { limit ->
            when (val trackerToCheck = handlers.getOrNone(limit.javaClass)) {
                is None -> false
                is Some -> trackerToCheck.value.canPropose(name, limit)
            }
        }
}

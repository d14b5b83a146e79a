package app.util.limits

import Ve.x_2
import com.brivirel.productive.util.proposal.limits.ProposalLimit
import w3.m_2
import w3.p_2

class ProposalLimitChecker(
    @JvmField val handlers: Map<Class<*>, ProposalLimitTracker<*>>
) {
    /**
     * True as soon as one limit's tracker allows proposing for name. An empty list or unmatched
     * trackers give false.
     */
    fun applyLimits(name: String, limits: List<ProposalLimit>): Boolean =
        limits.any { limit ->
            when (val trackerToCheck = x_2.g(handlers, limit.javaClass)) {
                is m_2 -> false
                is p_2 -> {
                    // The handlers map has star-projected values, so the tracker must be cast
                    // before calling canPropose.
                    @Suppress("UNCHECKED_CAST")
                    (trackerToCheck.a as ProposalLimitTracker<ProposalLimit>).canPropose(
                        key = name,
                        limit = limit
                    )
                }
            }
        }
}

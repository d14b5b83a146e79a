package state.compose

import proposal.ranking.RankedProposal

/**
 * The comparator RankedProposal orders by: ascending priority, like ProposalsController's queue,
 * so the smallest priority value comes first. [kind] is the selector R8 gave the merged comparator.
 */
class RankComparator(private val kind: Int) : Comparator<RankedProposal<*, *>> {
    override fun compare(one: RankedProposal<*, *>, two: RankedProposal<*, *>): Int =
        compareValues(one.priority, two.priority)
}

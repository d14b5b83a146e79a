/*
 * Base for proposals carrying an id, priority and category rules, with an async evaluate step.
 * Ordering goes through one shared RankComparator, so every subclass sorts by the same comparison.
 */
package proposal.ranking

import com.brivirel.productive.util.proposal.proposals.Proposal
import state.compose.RankComparator

abstract class RankedProposal<out P : Proposal, A : Any>(
    val id: String?,
    val priority: Int,
    val rules: List<ProposalCategory>
) : Comparable<RankedProposal<*, *>> {

    abstract suspend fun evaluate(info: A): Any?

    override fun compareTo(other: RankedProposal<*, *>): Int {
        return comparator.compare(this, other)
    }

    companion object {
        @JvmField
        val comparator = RankComparator(1)
    }
}

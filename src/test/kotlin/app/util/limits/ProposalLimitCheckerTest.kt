/*
 * Tests ProposalLimitChecker with one fake tracker, registered under the Session limit's class,
 * whose canPropose answers from the key alone and whose recording and reset do nothing.
 */
package app.util.limits

import com.brivirel.productive.util.proposal.limits.ProposalLimit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ProposalLimitCheckerTest {
    private val sessionTracker = object : ProposalLimitTracker {
        override fun recordProposal(key: String, limit: ProposalLimit, canRecord: Boolean) {}
        override fun canPropose(key: String, limit: ProposalLimit) = key == "rate_review"
        override fun reset() {}
    }

    @Test
    fun aProposalPassesOnlyWhenATrackedLimitAllowsIt() {
        val checker = ProposalLimitChecker(mapOf(ProposalLimit.Session::class.java to sessionTracker))
        assertTrue(checker.applyLimits("rate_review", listOf(ProposalLimit.Overall, ProposalLimit.Session)))
        assertFalse(checker.applyLimits("higher_goal", listOf(ProposalLimit.Session)))
        // Overall has no tracker in the map, so on its own it is expected to give false, even for
        // the key the tracker accepts.
        assertFalse(checker.applyLimits("rate_review", listOf(ProposalLimit.Overall)))
    }
}

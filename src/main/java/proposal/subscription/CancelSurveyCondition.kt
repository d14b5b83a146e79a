package proposal.subscription

import com.brivirel.productive.util.proposal.proposals.subscription.CancelSurvey
import proposal.ranking.ProposalCategory
import proposal.ranking.RankedProposal

/**
 * The subscription-event proposal that decides whether the cancel survey may show:
 * ProposalsController.canShow lets a CancelSurvey through only when this condition evaluates to
 * Right. The tree holds no concrete condition, so with none registered the survey is refused.
 */
abstract class CancelSurveyCondition(id: String?, priority: Int) :
    RankedProposal<CancelSurvey, Int>(id, priority, listOf(ProposalCategory.SUBSCRIPTION))

package proposal.subscription

import app.config.strings.PreferenceStore
import arrow.core.Either
import com.brivirel.productive.util.proposal.proposals.subscription.CancelSurvey
import proposal.ranking.ProposalCategory
import proposal.ranking.RankedProposal

/**
 * The subscription-event proposal that decides whether the cancel survey may show:
 * ProposalsController.canShow lets a CancelSurvey through only when this condition evaluates to
 * Right. Written from its callers: the survey asks an unpaid user whose cancellation is pending
 * ("subs.pendingCanceled" in the subscription preferences, which SchedulePremiumListener clears once premium).
 */
class CancelSurveyCondition(private val preferences: PreferenceStore) :
    RankedProposal<CancelSurvey, Int>("Cancel Survey", 2, listOf(ProposalCategory.SUBSCRIPTION)) {

    override suspend fun evaluate(info: Int): Any? = when {
        preferences.readFlag() -> Either.Left("is premium")
        !preferences.preferences.getBoolean("subs.pendingCanceled", false) -> Either.Left("no pending cancellation")
        else -> Either.Right(CancelSurvey())
    }
}

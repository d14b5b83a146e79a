package app.suggestion

import app.flow.Payload
import app.flow.ProposalResult
import app.habits.dates.toLocalDateTime
import app.preferences.Preferences
import proposal.ranking.ProposalCategory
import proposal.ranking.RankedProposal
import app.repository.HabitRecordRepository
import app.stats.BaseStreakCalculator
import app.support.failure
import com.brivirel.productive.util.proposal.proposals.actioned.Streak4RateReview
import org.threeten.bp.LocalDate

class Streak4RateReviewProposal(
    private val recordRepository: HabitRecordRepository,
    private val chain: BaseStreakCalculator,
    private val preferences: Preferences
) : RankedProposal<Streak4RateReview, Payload<Any>>(
    "Rate_streak",
    9,
    listOf(ProposalCategory.HABIT_ACTIONED)
) {

    override suspend fun evaluate(input: Payload<Any>): ProposalResult<Streak4RateReview> = propose()

    fun propose(): ProposalResult<Streak4RateReview> {
        val enable = preferences.values().getBoolean("enableRateReviews", true)
        if (enable) {
            val today = LocalDate.now()
            val date = toLocalDateTime(today)
            val dailyStats = recordRepository.dailyStats(date)
            val streak = chain.countRemaining(dailyStats, today)
            return if (streak == 4) {
                ProposalResult.Success(Streak4RateReview())
            } else {
                ProposalResult.failure("streak != 4")
            }
        } else {
            return ProposalResult.failure("rate reviews are disabled")
        }
    }

}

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
import com.brivirel.productive.util.proposal.proposals.actioned.Streak21RateReview
import org.threeten.bp.LocalDate

class Streak21RateReviewProposal(
    private val recordRepository: HabitRecordRepository,
    private val streakCalculator: BaseStreakCalculator,
    private val preferences: Preferences
) : RankedProposal<Streak21RateReview, Payload<Any>>(
    "Rate_21",
    11,
    listOf(ProposalCategory.HABIT_ACTIONED)
) {

    override suspend fun evaluate(input: Payload<Any>): ProposalResult<Streak21RateReview> = propose()

    fun propose(): ProposalResult<Streak21RateReview> {
        val enable = preferences.values().getBoolean("enableRateReviews", true)
        if (enable) {
            val today = LocalDate.now()
            val date = toLocalDateTime(today)
            val dailyStats = recordRepository.dailyStats(date)
            val streak = streakCalculator.countRemaining(dailyStats, today)
            return if (streak == 21) {
                ProposalResult.Success(Streak21RateReview())
            } else {
                ProposalResult.failure("streak != 21")
            }
        } else {
            return ProposalResult.failure("rate reviews are disabled")
        }
    }

}

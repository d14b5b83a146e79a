/*
 * Offers a rate review when countRemaining returns exactly 21, unless the "enableRateReviews"
 * preference is off; a missing preference counts as on. Daily global stats from the start of today
 * are read through the stats DAO and passed, together with today's date, to the streak calculator.
 * The input payload is ignored.
 */
package app.suggestion

import app.core.ChallengePromiseState as Payload
import arrow.core.Either as ProposalResult
import app.habits.dates.startOfDay
import app.config.strings.PreferenceStore as Preferences
import proposal.ranking.ProposalCategory
import proposal.ranking.RankedProposal
import app.data.challenge.HabitStatsCounter as HabitRecordRepository
import app.habit.schedule.DailyStatsCounter as BaseStreakCalculator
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

    override suspend fun evaluate(input: Payload<Any>): ProposalResult<String, Streak21RateReview> = propose()

    fun propose(): ProposalResult<String, Streak21RateReview> {
        val enable = preferences.preferences.getBoolean("enableRateReviews", true)
        if (enable) {
            val today = LocalDate.now()
            val date = today.startOfDay()
            val dailyStats = recordRepository.statsDao.getDailyGlobalStats(date)
            val streak = streakCalculator.countRemaining(dailyStats, today)
            // This is an exact match: 20 or 22 both yield Left, so only a value of exactly 21
            // produces the review.
            return if (streak == 21) {
                ProposalResult.Right(Streak21RateReview())
            } else {
                ProposalResult.Left("streak != 21")
            }
        } else {
            // Disabled reviews return before any stats are read.
            return ProposalResult.Left("rate reviews are disabled")
        }
    }

}

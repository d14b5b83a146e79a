/*
 * Offers a rate review when countRemaining returns exactly 4, unless the "enableRateReviews"
 * preference is off; a missing preference counts as on. Daily global stats from the start of today
 * are read through the stats DAO and passed, together with today's date, to the calculator held in
 * chain. The input payload is ignored.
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

    override suspend fun evaluate(input: Payload<Any>): ProposalResult<String, Streak4RateReview> = propose()

    fun propose(): ProposalResult<String, Streak4RateReview> {
        val enable = preferences.preferences.getBoolean("enableRateReviews", true)
        if (enable) {
            val today = LocalDate.now()
            val date = today.startOfDay()
            val dailyStats = recordRepository.statsDao.getDailyGlobalStats(date)
            val streak = chain.countRemaining(dailyStats, today)
            // This is an exact match: 3 or 5 both yield Left. The check shares its preference flag
            // and stats source with the 21-day proposal and differs only in its target value and
            // rank.
            return if (streak == 4) {
                ProposalResult.Right(Streak4RateReview())
            } else {
                ProposalResult.Left("streak != 4")
            }
        } else {
            return ProposalResult.Left("rate reviews are disabled")
        }
    }

}

/*
 * Offers a rate review when the global done count is exactly 2, gated by preference and device
 * country. Checks run in order, and the first that fails returns a Left reason: the
 * "enableRateReviews" flag (default true), the first configured locale's country, membership in a
 * fixed list, and then the done count from stats up to the end of today.
 */
package app.suggestion

import android.content.Context
import arrow.core.None
import app.core.ChallengePromiseState as Payload
import arrow.core.Either as ProposalResult
import arrow.core.Some
import app.habits.dates.endOfDay
import arrow.core.toOption
import app.config.strings.PreferenceStore as Preferences
import proposal.ranking.ProposalCategory
import proposal.ranking.RankedProposal
import app.data.challenge.HabitStatsCounter as HabitRecordRepository
import com.brivirel.productive.util.proposal.proposals.actioned.SecondDoneRateReview
import org.threeten.bp.LocalDateTime

class SecondDoneRateReviewProposal(
    private val recordRepository: HabitRecordRepository,
    private val context: Context,
    private val preferences: Preferences
) : RankedProposal<SecondDoneRateReview, Payload<Any>>(
    "Rate_second_habit",
    7,
    listOf(ProposalCategory.HABIT_ACTIONED)
) {

    /**
     * The input payload is ignored; the decision rests only on preferences, locale and stored
     * stats.
     */
    override suspend fun evaluate(input: Payload<Any>): ProposalResult<String, SecondDoneRateReview> = propose()

    fun propose(): ProposalResult<String, SecondDoneRateReview> {
        val enable = preferences.preferences.getBoolean("enableRateReviews", true)
        if (enable) {
            val locales = context.resources.configuration.locales
            // The country is lowercased so a code such as "PH" matches the list's lowercase
            // entries.
            val countryCode = locales.get(0).toOption().map { it.country.lowercase() }
            if (countryCode is None) {
                return ProposalResult.Left("undefined country")
            }
            val country = (countryCode as Some).value
            val countries = arrayOf("ph", "kz", "ua", "tr", "pe", "ru", "ca", "in", "br")
            if (country !in countries) {
                return ProposalResult.Left("$country not in ${countries.joinToString()}")
            }
            val date = LocalDateTime.now().endOfDay()
            // A missing stats row counts as zero done, which then fails the equality check.
            val count = when (val stats = recordRepository.statsDao.getGlobalStats(date).toOption()) {
                is None -> 0
                is Some -> stats.value.doneCount
            }
            // This is an exact match: a count of 1, 3 or more yields Left, so only a count of
            // exactly 2 produces the review.
            return if (count == 2) {
                ProposalResult.Right(SecondDoneRateReview())
            } else {
                ProposalResult.Left("count != 2")
            }
        } else {
            return ProposalResult.Left("rate reviews are disabled")
        }
    }

}

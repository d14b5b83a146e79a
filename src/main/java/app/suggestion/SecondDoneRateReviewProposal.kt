package app.suggestion

import android.content.Context
import app.flow.None
import app.flow.Payload
import app.flow.ProposalResult
import app.flow.Some
import app.habits.time.endOfDay
import app.optional.toOption
import app.preferences.Preferences
import proposal.ranking.ProposalCategory
import proposal.ranking.RankedProposal
import app.repository.HabitRecordRepository
import app.support.failure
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

    override suspend fun evaluate(input: Payload<Any>): ProposalResult<SecondDoneRateReview> = propose()

    fun propose(): ProposalResult<SecondDoneRateReview> {
        val enable = preferences.values().getBoolean("enableRateReviews", true)
        if (enable) {
            val locales = context.resources.configuration.locales
            val countryCode = locales.get(0).toOption().map { it.country.lowercase() }
            if (countryCode is None) {
                return ProposalResult.failure("undefined country")
            }
            val country = (countryCode as Some).value
            val countries = arrayOf("ph", "kz", "ua", "tr", "pe", "ru", "ca", "in", "br")
            if (country !in countries) {
                return ProposalResult.Failure("$country not in ${countries.joinToString()}")
            }
            val date = LocalDateTime.now().endOfDay
            val count = when (val stats = recordRepository.globalStats(date).toOption()) {
                is None -> 0
                is Some -> stats.value.doneCount
            }
            return if (count == 2) {
                ProposalResult.Success(SecondDoneRateReview())
            } else {
                ProposalResult.failure("count != 2")
            }
        } else {
            return ProposalResult.failure("rate reviews are disabled")
        }
    }

}

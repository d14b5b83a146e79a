/*
 * Offers a rate-review prompt when the filtered record list for a habit has exactly three entries,
 * unless the "enableRateReviews" preference is off; a missing preference counts as on. The id
 * resolves to the newest version, which is kept only when active. Its records since today are
 * passed to the filter with done and not-done tests, and the size of the returned list is compared
 * to 3.
 */
package app.suggestion

import app.flow.None
import app.flow.Outcome
import app.flow.ProposalResult
import app.flow.Some
import app.habits.dates.toLocalDateTime
import app.optional.toOption
import app.preferences.Preferences
import proposal.ranking.ProposalCategory
import proposal.ranking.RankedProposal
import app.repository.BaseSequenceSource
import app.repository.HabitRecordRepository
import app.stats.BaseSuggestionPredicate
import app.support.failure
import app.proposal.ResourceProvider
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.util.proposal.proposals.actioned.HabitStreakRateReview
import org.threeten.bp.LocalDate

class RateHabitProposal(
    private val recordRepository: HabitRecordRepository,
    private val sequenceSource: BaseSequenceSource,
    private val recordFilter: BaseSuggestionPredicate,
    private val contextWrapper: ResourceProvider,
    private val preferences: Preferences
) : RankedProposal<HabitStreakRateReview, Outcome<ValidId>>(
    "Rate_Habit",
    10,
    listOf(ProposalCategory.HABIT_ACTIONED)
) {

    override suspend fun evaluate(input: Outcome<ValidId>): ProposalResult<HabitStreakRateReview> = propose(input)

    fun propose(input: Outcome<ValidId>): ProposalResult<HabitStreakRateReview> {
        val enable = preferences.values().getBoolean("enableRateReviews", true)
        if (enable) {
            val time = toLocalDateTime(LocalDate.now())
            val isActive: (HabitVersionEntity) -> Boolean = { it.isActive }
            // Each step can end in None: a missing id, no versions, an inactive newest version, or
            // a size other than 3.
            val result = input
                .flatMap { habitId -> sequenceSource.versions(habitId).lastOrNull().toOption() }
                .flatMap { version -> if (isActive(version)) version.toOption() else None }
                .flatMap { version ->
                    val records = recordRepository.habitRecords(version.habitId, time)
                    // This is an exact match, not a threshold: sizes 2 and 4 both yield None, so
                    // the review appears only while the size is exactly 3.
                    if (recordFilter.sequence(records, { it.status == Status.DONE }, { it.status != Status.DONE }).size == 3) {
                        HabitStreakRateReview(version.habitId).toOption()
                    } else {
                        None
                    }
                }
            // All None outcomes share one failure message, whatever step produced them.
            return when (result) {
                is None -> ProposalResult.Failure("sequence size != 3")
                is Some -> ProposalResult.Success(result.value)
            }
        } else {
            return ProposalResult.failure("rate reviews are disabled")
        }
    }

}

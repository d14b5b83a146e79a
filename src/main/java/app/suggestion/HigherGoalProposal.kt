/*
 * Offers a higher-goal suggestion for the habit just acted on. The optional habit id resolves to
 * its newest version, which is kept only if it has a goal and is then handed to HigherGoalMapper
 * with the start of today as the cutoff. The mapper reads this class's public repository, filter
 * and context wrapper, so those three must stay visible to it.
 */
package app.suggestion

import arrow.core.None
import arrow.core.Option as Outcome
import arrow.core.Either as ProposalResult
import arrow.core.Some
import app.habits.dates.startOfDay
import arrow.core.toOption
import proposal.ranking.ProposalCategory
import proposal.ranking.RankedProposal
import app.data.challenge.HabitDataSource as BaseSequenceSource
import app.data.challenge.HabitStatsCounter as HabitRecordRepository
import app.habit.schedule.HabitScheduleProvider as BaseSuggestionPredicate
import app.proposal.ResourceProvider as BaseContextWrapper
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.util.proposal.proposals.Suggestion
import org.threeten.bp.LocalDate

class HigherGoalProposal(
    val recordRepository: HabitRecordRepository,
    private val sequenceSource: BaseSequenceSource,
    val suggestionFilter: BaseSuggestionPredicate,
    val contextWrapper: BaseContextWrapper
) : RankedProposal<Suggestion, Outcome<ValidId>>(
    "Higher Goal",
    13,
    listOf(ProposalCategory.HABIT_ACTIONED)
) {

    override suspend fun evaluate(input: Outcome<ValidId>): ProposalResult<String, Suggestion> = propose(input)

    fun propose(input: Outcome<ValidId>): ProposalResult<String, Suggestion> {
        val startPoint = LocalDate.now().startOfDay()
        val hasGoal: (HabitVersionEntity) -> Boolean = { it.withGoal }
        // Any empty step short-circuits: a missing id, a null or empty version list, or a newest
        // version without a goal all end as None.
        val result = input
            .flatMap { habitId -> sequenceSource.versions(habitId).toOption() }
            .flatMap { versions -> versions.lastOrNull().toOption() }
            .flatMap { version -> if (hasGoal(version)) version.toOption() else None }
            .flatMap(HigherGoalMapper(this, startPoint))
        // Every None becomes the same Left message, whichever step produced it; Some becomes
        // Right.
        return when (result) {
            is None -> ProposalResult.Left("sequence size < 5")
            is Some -> ProposalResult.Right(result.value)
        }
    }

}

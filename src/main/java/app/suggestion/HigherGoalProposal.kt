package app.suggestion

import app.flow.None
import app.flow.Outcome
import app.flow.ProposalResult
import app.flow.Some
import app.habits.dates.toLocalDateTime
import app.optional.toOption
import proposal.ranking.ProposalCategory
import proposal.ranking.RankedProposal
import app.repository.BaseSequenceSource
import app.repository.HabitRecordRepository
import app.stats.BaseSuggestionPredicate
import app.texts.BaseContextWrapper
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

    override suspend fun evaluate(input: Outcome<ValidId>): ProposalResult<Suggestion> = propose(input)

    fun propose(input: Outcome<ValidId>): ProposalResult<Suggestion> {
        val startPoint = toLocalDateTime(LocalDate.now())
        val hasGoal: (HabitVersionEntity) -> Boolean = { it.goal != null }
        val result = input
            .flatMap { habitId -> sequenceSource.versions(habitId).toOption() }
            .flatMap { versions -> versions.lastOrNull().toOption() }
            .flatMap { version -> if (hasGoal(version)) version.toOption() else None }
            .flatMap(HigherGoalMapper(this, startPoint))
        return when (result) {
            is None -> ProposalResult.Failure("sequence size < 5")
            is Some -> ProposalResult.Success(result.value)
        }
    }

}

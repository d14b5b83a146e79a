/*
 * Offers similar-habit suggestions based on the category of the habit just acted on. The id
 * resolves to its newest version and that version's category id, which the record predicates turn
 * into a category entity. That entity's id and the original input then go to CategoryRecordMapper
 * with today as the cutoff. SimilarHabitsMapper reads this class's public repository and context
 * wrapper.
 */
package app.suggestion

import app.flow.None
import app.flow.Outcome
import app.flow.ProposalResult
import app.flow.Some
import app.habits.dates.toLocalDateTime
import app.optional.toOption
import proposal.ranking.ProposalCategory
import proposal.ranking.RankedProposal
import app.repository.BaseRecordPredicates
import app.repository.BaseSequenceSource
import app.repository.HabitRecordRepository
import app.texts.BaseContextWrapper
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.util.proposal.proposals.Suggestion
import org.threeten.bp.LocalDate

class SimilarHabitsProposal(
    val recordRepository: HabitRecordRepository,
    private val sequenceSource: BaseSequenceSource,
    private val recordFilter: BaseRecordPredicates,
    val contextWrapper: BaseContextWrapper
) : RankedProposal<Suggestion, Outcome<ValidId>>(
    "Similar Habits",
    14,
    listOf(ProposalCategory.HABIT_ACTIONED)
) {

    override suspend fun evaluate(input: Outcome<ValidId>): ProposalResult<Suggestion> = propose(input)

    fun propose(input: Outcome<ValidId>): ProposalResult<Suggestion> {
        val startPoint = toLocalDateTime(LocalDate.now())
        // A missing id, no versions, a null category id or a null category lookup each leave None.
        val result = input
            .flatMap { habitId -> sequenceSource.versions(habitId).lastOrNull().toOption() }
            .map { it.categoryId }
            .flatMap { it.toOption() }
            .flatMap { categoryId -> recordFilter.category(categoryId).toOption() }
            .map { it.id }
            .flatMap(CategoryRecordMapper(input, this, startPoint))
        // Every None shares one failure message, whichever step produced it.
        return when (result) {
            is None -> ProposalResult.Failure("records count < 6")
            is Some -> ProposalResult.Success(result.value)
        }
    }

}

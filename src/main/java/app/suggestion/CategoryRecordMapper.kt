/*
 * Turns a category id into a similar-habits suggestion by running SimilarHabitsMapper over the
 * held habit id and tagging the result with that category; an empty held id yields empty.
 */
package app.suggestion

import app.flow.Outcome
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.util.proposal.proposals.actioned.SimilarHabitsSuggestion
import org.threeten.bp.LocalDateTime

internal class CategoryRecordMapper(
    private val sequence: Outcome<ValidId>,
    private val proposal: SimilarHabitsProposal,
    private val since: LocalDateTime
) : (ValidId) -> Outcome<SimilarHabitsSuggestion> {

    override fun invoke(categoryId: ValidId): Outcome<SimilarHabitsSuggestion> {
        return sequence.flatMap(SimilarHabitsMapper(proposal, since, categoryId))
    }

}

/*
 * Builds a similar-habits suggestion once a habit has at least six DONE records since the given
 * time. The category id is only carried into the result, alongside the habit id and four strings
 * from the proposal's resource context.
 */
package app.suggestion

import app.flow.None
import app.flow.Outcome
import app.optional.toOption
import com.brivirel.productive.R
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.util.proposal.proposals.actioned.SimilarHabitsSuggestion
import org.threeten.bp.LocalDateTime

internal class SimilarHabitsMapper(
    private val proposal: SimilarHabitsProposal,
    private val since: LocalDateTime,
    private val categoryId: ValidId
) : (ValidId) -> Outcome<SimilarHabitsSuggestion> {

    override fun invoke(habitId: ValidId): Outcome<SimilarHabitsSuggestion> {
        val count = proposal.recordRepository.habitRecords(habitId, since).count { it.status == Status.DONE }
        // The threshold is inclusive: 5 done records return None, while 6 or more build the
        // suggestion; records with any other status are not counted.
        if (count >= 6) {
            val context = proposal.contextWrapper.context
            return SimilarHabitsSuggestion(
                habitId,
                categoryId,
                context.getString(R.string.suggestion_title_similar_2),
                context.getString(R.string.suggestion_message_similar_2),
                context.getString(R.string.suggestion_cta_similar_2),
                context.getString(R.string.suggestion_no_thanks_similar_2)
            ).toOption()
        } else {
            return None
        }
    }
}

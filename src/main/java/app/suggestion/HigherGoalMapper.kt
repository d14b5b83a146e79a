/*
 * Decides whether one habit version earns a higher-goal suggestion: it reads that habit's records
 * since the given time, passes them to the proposal's filter with done and not-done tests, and
 * measures the returned list.
 */
package app.suggestion

import arrow.core.None
import arrow.core.Option as Outcome
import arrow.core.toOption
import com.brivirel.productive.R
import com.brivirel.productive.data.model.Status
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.util.proposal.proposals.actioned.HigherGoalSuggestion
import org.threeten.bp.LocalDateTime

internal class HigherGoalMapper(
    private val proposal: HigherGoalProposal,
    private val since: LocalDateTime
) : (HabitVersionEntity) -> Outcome<HigherGoalSuggestion> {

    override fun invoke(version: HabitVersionEntity): Outcome<HigherGoalSuggestion> {
        val records = proposal.recordRepository.habitRecords(version.habitId, since)
        val n = proposal.suggestionFilter.sequence(records, { it.status == Status.DONE }, { it.status != Status.DONE }).size
        // The threshold is inclusive: a size of 4 returns None, while 5 or more builds the
        // suggestion with four strings from the proposal's resource context.
        if (n >= 5) {
            val context = proposal.contextWrapper.context
            return HigherGoalSuggestion(
                version.habitId,
                context.getString(R.string.suggestion_title_higher_goal_template),
                context.getString(R.string.suggestion_message_higher_goal_template),
                context.getString(R.string.suggestion_set_higher_goal),
                context.getString(R.string.suggestion_no_thanks)
            ).toOption()
        } else {
            return None
        }
    }
}

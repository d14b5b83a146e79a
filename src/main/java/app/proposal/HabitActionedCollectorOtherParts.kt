package app.proposal

import app.suggestion.RateHabitProposal
import app.suggestion.SimilarHabitsProposal
import arrow.core.Option as Outcome
import com.brivirel.productive.data.model.ValidId

/**
 * Split from HabitActionedCollector: the branches of the proposals still left out (app/suggestion); lines kept as
 * they were, left out of the build until those classes compile, then they go back into collectHabitActioned's when.
 */
internal suspend fun collectHabitActionedOtherParts(proposal: Any, outcome: Outcome<ValidId>): Any? =
        when (proposal) {
            is RateHabitProposal -> {
                proposal.buildResult(outcome)
            }

            is SimilarHabitsProposal -> {
                proposal.buildResult(outcome)
            }

            else -> null
        }

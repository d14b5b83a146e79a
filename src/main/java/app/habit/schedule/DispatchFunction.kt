/*
 * Adapts one callable to several handlers: each kind casts the bound target and the input to the
 * types that kind expects, then forwards the input to one method or lookup and returns its result.
 * If the target or input does not match what the kind expects, the call throws ClassCastException.
 */
package app.habit.schedule

import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitRecordEntity
import com.brivirel.productive.ui.screens.challengeAward.ChallengeFantasticAwardFragment
import com.brivirel.productive.ui.screens.habits.HabitsFragment
import com.brivirel.productive.ui.screens.new_habit.HabitCustomizationFragment
import com.brivirel.productive.ui.screens.new_habit.HabitUnitsGoalFragment
import com.brivirel.productive.ui.screens.onboarding.OnboardingCreateFragment
import com.brivirel.productive.ui.screens.today.RecordsFragment
import app.mapping2.JsonWriter2
import app.mapping2.JsonArrayBlock
import app.suggestion.SimilarHabitsProposal

// Several small function bodies bound to [target], selected by [kind].
class DispatchFunction(val target: Any, val kind: Int) : (Any?) -> Any? {

    /**
     * Kinds 0 to 7 pick their own branch; every other kind, negative ones included, falls to the
     * last lookup by id.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> (target as HabitStatsUpdater).habitRepository.getById((input as HabitRecordEntity).habitId)
        1 -> {
            // Writes the block's content as an array, then restores the writer's state.
            val writer = input as JsonWriter2
            writer.mode = 10
            // Saved so the block can run in array mode while the writer's outer setting comes back
            // afterwards, which keeps nested blocks consistent.
            val wasInArray = writer.inArray
            writer.startLine()
            // The item count is reset both before and after the block, so neither the block nor
            // the writer's later output sees the other's count.
            writer.itemCount = 0
            writer.inArray = true
            (target as JsonArrayBlock).invoke(writer)
            writer.inArray = wasInArray
            writer.itemCount = 0
            writer.output.append('\n')
            Unit
        }
        2 -> (target as ChallengeFantasticAwardFragment).onValidIdSelected((input as ValidId))
        3 -> (target as HabitsFragment).onPairChanged(input as Pair<*, *>)
        4 -> (target as HabitCustomizationFragment).onValueChanged(input as Int?)
        5 -> (target as HabitUnitsGoalFragment).onUnitsGoalChanged(input as HabitEditor.UnitsGoal)
        6 -> (target as OnboardingCreateFragment).onResultReceived(input as w3.i_2)
        7 -> (target as RecordsFragment).onPairChanged(input as Pair<*, *>)
        else -> (target as SimilarHabitsProposal).sequenceSource.byId(input as ValidId)
    }
}

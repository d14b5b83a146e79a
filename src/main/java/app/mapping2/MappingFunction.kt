/*
 * Dispatches on the integer kind fixed at construction: each branch casts the stored target and
 * the argument, then returns that branch's result. A mismatched kind and target throws
 * ClassCastException at the cast. Any kind above five takes the final branch, which turns a
 * HabitGoalPair into a Pair of drawable id and color.
 */
package app.mapping2

import app.flow.ParserUtils
import app.resources2.getDrawableId
import app.suggestion2.HabitEntityHolder
import app.viewmodel.CategoryViewModel
import app.viewmodel.StatsViewModel
import com.brivirel.productive.R
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.ui.screens.new_habit.HabitEditorStateMapper
import com.brivirel.productive.ui.screens.new_habit.HabitUnitsGoalFragment
import com.brivirel.productive.ui.screens.onboarding.OnboardingCreateFragment
import com.brivirel.productive.util.proposal.proposals.Suggestion
import com.brivirel.productive.util.proposal.proposals.session.SmallStepsSuggestion

private class MappingFunction(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> (target as JsonArrayBlock).invoke(o as JsonWriter2)
            // Returns find's result unwrapped, unlike kind 5, which passes its count through
            // ParserUtils.optionalOf.
            1 -> (target as HabitEditorStateMapper).presetSource.find(habitId = o as ValidId)
            2 -> HabitUnitsGoalFragment.onTintChanged(target as HabitUnitsGoalFragment, o as Int?)
            3 -> OnboardingCreateFragment.onSuggestionSelected(target as OnboardingCreateFragment, o as Suggestion)
            4 -> {
                val entity = o as HabitEntity
                val resources = (target as HabitEntityHolder).v
                // Only the habit id comes from the entity. All four texts are fixed string
                // resources read through the holder's context, so every entity gets the same
                // wording.
                SmallStepsSuggestion(
                    habitId = entity.id,
                    title = resources.context.getString(R.string.new_habit_from_cal_name),
                    description = resources.context.getString(R.string.new_habit_from_cal_descr),
                    alternativeTitle = resources.context.getString(R.string.suggestion_adjustable_goal_name),
                    alternativeDescription = resources.context.getString(R.string.suggestion_adjustable_goal_description),
                )
            }
            5 -> ParserUtils.optionalOf((target as CategoryViewModel).categoryUseCase.dailyCount.countFor(o as ValidId))
            else -> {
                // Resolves the drawable and color the same way as ActionFunction branch 5, but
                // returns them as a Pair instead of setting live data.
                val pair = o as HabitGoalPair
                val resId = HabitGoalSource.contextOf(target as StatsViewModel).getDrawableId((pair.drawableRes as DrawableResId))
                val color = (pair.color as Color).v
                Pair(resId, color)
            }
        }
    }
}

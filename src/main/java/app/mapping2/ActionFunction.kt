/*
 * Dispatches on the integer kind fixed at construction: each branch casts the stored target and
 * the incoming argument to the types that branch needs, then calls into it. If a kind is paired
 * with the wrong target, the cast throws ClassCastException. Branch 0 prints a nested JSON object
 * inline through JsonWriter2. Branches 1 and 4 wrap lookups by ValidId with
 * ParserUtils.optionalOf. Branch 5 pushes drawable and color values into a StatsViewModel.
 */
package app.mapping2

import app.flow.ParserUtils
import app.habit.schedule.HabitEditor
import app.resources2.getDrawableId
import app.suggestion.SimilarHabitsProposal
import app.viewmodel.NewHabitViewModel
import app.viewmodel.StatsViewModel
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.ui.screens.new_habit.HabitEditorStateMapper
import com.brivirel.productive.ui.screens.new_habit.HabitUnitsGoalFragment
import com.brivirel.productive.ui.screens.onboarding.OnboardingCreateFragment
import state.compose.MutableBooleanState
import ui.text.TextFieldValueState

private class ActionFunction(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val w = o as JsonWriter2
                // With inline on, ten items share a row: items one to nine are followed by ", "
                // and the tenth by ",\n" plus the indent. The count then restarts.
                w.maxItemsPerLine = 10
                // Saved so the block can switch to inline mode and the outer layout comes back
                // afterwards.
                val prevInline = w.inline
                // Called before inline is set, so the object starts with the current indentation
                // when the writer was in multi-line mode.
                w.indent()
                w.itemCount = 0
                w.inline = true
                (target as JsonObjectBlock).invoke(w)
                w.inline = prevInline
                w.itemCount = 0
                // Ends the inline run so the next item starts on its own line.
                w.buffer.append('\n')
                Unit
            }
            1 -> ParserUtils.optionalOf((target as HabitEditorStateMapper).habitSource.repository.find(habitId = o as ValidId))
            2 -> HabitUnitsGoalFragment.bindCheckedUnit(target as HabitUnitsGoalFragment, o as Int?)
            3 -> OnboardingCreateFragment.onPermissionsRequested(target as OnboardingCreateFragment, o as Unit)
            4 -> ParserUtils.optionalOf((target as SimilarHabitsProposal).recordFilter.dailyCount.countFor(o as ValidId))
            5 -> {
                val pair = o as HabitGoalPair
                val resId = HabitGoalSource.contextOf(target as StatsViewModel).getDrawableId((pair.drawableRes as DrawableResId))
                val color = (pair.color as Color).v
                (target as StatsViewModel).pairLiveData.setValue(Pair(resId, color))
                // The live pair gets the drawable id with the color, while this live value gets
                // only the color.
                target.intLiveData.setValue(color)
            }
            6 -> {
                val snapshot = o as HabitEditor.Snapshot
                val vm = target as NewHabitViewModel
                // The result is true when the snapshot's repeat setting differs from the view
                // model's current one.
                snapshot.repeat != vm.currSnapshot.repeat
            }
            else -> (target as MutableBooleanState).setValue(o as TextFieldValueState)
        }
    }
}

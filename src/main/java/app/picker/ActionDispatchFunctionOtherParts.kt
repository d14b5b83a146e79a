package app.picker

import androidx.lifecycle.p_2
import app.common.CollectionUtils
import app.entries.EntryList
import app.habit.schedule.HabitEditor
import app.viewmodel.MainViewModel
import app.viewmodel.StreakDataFlow
import app.model.ChallengePromiseState
import app.model.DropDownListView
import app.util.BitMaskUtils
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.ChallengeTemplateEntity
import com.brivirel.productive.ui.screens.new_habit.HabitCustomizationFragment
import com.brivirel.productive.ui.screens.new_habit.HabitFiniteGoalFragment
import com.brivirel.productive.ui.screens.new_habit.picker.ResourcePickerFragment
import com.brivirel.productive.ui.screens.suggestions.SuggestionFragment
import kotlin.jvm.internal.K_2
import org.threeten.bp.LocalDate

// Split from ActionDispatchFunction: the branches of this R8-merged lambda group that belong to other parts,
// lines kept as they were (their handlers are declared nowhere). Left out of the build until those parts come in.
class ActionDispatchFunctionOtherParts(val receiver: Any?, val kind: Int) : Function1<Any?, Any?>
{
    /**
     * Each branch casts receiver and value to its own types, and a mismatch throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any? {
        var t: Any?

        when (kind) {
            0 -> {
                t = ResourcePickerFragment.onColorPicked(receiver as ResourcePickerFragment, value as Int?)
            }

            1 -> {
                // Entries are sorted with EntryKeyComparator first, so row order does not depend
                // on the map's iteration order.
                var lazyScope = value as H.J_2
                var it = receiver as Map<Any, Any>
                var result = it.entries.toList()
                var sortedList = result.sortedWith(EntryList.EntryKeyComparator())

                lazyScope.b(sortedList.size, EntryList.IndexedItemLambda(EntryList.NullResultFunction.INSTANCE, sortedList), i0.b_2(-632812321, true, EntryList.SettingsItemRow(sortedList)))
                t = Unit
            }

            2 -> {
                t = HabitCustomizationFragment.onCustomizationChanged(
                    receiver as HabitCustomizationFragment,
                    value as HabitEditor.Customization
                )
            }

            3 -> {
                t = HabitFiniteGoalFragment.onSelectedButtonChanged(
                    receiver as HabitFiniteGoalFragment,
                    value as Int?
                )
            }

            4 -> {
                t = SuggestionFragment.onDataChanged(
                    receiver as SuggestionFragment,
                    value as ChallengePromiseState
                )
            }


            6 -> {
                var it = value as Wf.q_2
                var it0 = it.a
                var result: String
                // A null variance means a star projection. Otherwise the variance is prefixed, for
                // example IN with type String gives "in String".
                if (it0 == null) {
                    // star projection
                    result = "*"
                } else {
                    var result0 = (it.b as? K_2)?.d(true) ?: it.b.toString()
                    result = when (it0) {
                        Wf.r_2.INVARIANT -> result0
                        Wf.r_2.IN -> "in ".plus(result0)
                        Wf.r_2.OUT -> "out ".plus(result0)
                    }
                }

                t = result
            }

            else -> {
                // Every kind outside 0–7 lands here, so receiver must be a BitMask.
                var it = value as DropDownListView

                t = ChallengeTemplateEntity(it.a as ValidId, it.b as ValidId, it.c as StringResId,
                        it.d as StringResId, it.e as DrawableResId, it.f as Color, receiver as BitMask)
            }
        }

        return t
    }
}

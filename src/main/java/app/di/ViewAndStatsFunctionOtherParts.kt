package app.di

// Left out (on compile-excludes.txt): the kinds of ViewAndStatsFunction whose classes are still out:
// kind 0 (StringResId.fromString, declared nowhere) and kind 1 (HabitTimeOfDayFragment, left out).
// The lines are kept exactly.

import android.view.View
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.ui.screens.new_habit.HabitTimeOfDayFragment

class ViewAndStatsFunctionOtherParts(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> (value as String).let { string -> StringResId.fromString(string) }
            1 -> (value as View).let { view -> HabitTimeOfDayFragment.asMaterialButton(view) }
            else -> throw IllegalStateException("ViewAndStatsFunctionOtherParts: no kind $kind")
        }
}

package app.support

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.data.query.HabitDaoImpl2
import app.functional.None
import app.functional.Option
import app.functional.Tuple
import app.habit.schedule.HabitStatsUpdater
import app.viewmodel.HabitUnitsGoalViewModel
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.DrawableResId
import com.brivirel.productive.data.model.NonEmptyString
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitEntity
import com.brivirel.productive.data.model.view.OrderedHabitView
import com.brivirel.productive.ui.screens.challenge.ChallengeFragment
import com.brivirel.productive.ui.screens.create_habit.CreateHabitFragment
import com.brivirel.productive.ui.screens.new_habit.HabitCustomizationFragment
import com.brivirel.productive.ui.screens.new_habit.HabitOneTimeDateFragment
import com.brivirel.productive.ui.screens.new_habit.HabitTimeOfDayFragment
import com.brivirel.productive.ui.screens.today.RecordsFragment
import com.prolificinteractive.materialcalendarview.CalendarDay
import org.threeten.bp.LocalDate

@Suppress("UNCHECKED_CAST")
/**
 * Split from CallbackAdapter: the branches of this R8-merged lambda group that belong to other parts,
 * lines kept as they were. Left out of the build until those parts come in.
 */
class CallbackAdapterOtherParts(val target: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        2 -> {
            // Only Tuple is checked at runtime, because the type arguments are erased. Elements of
            // the wrong type fail later, where they are used.
            val tuple = p1 as Tuple<HabitEntity, Option<*>>
            (target as HabitStatsUpdater).habitRepository.saveHabit(tuple.a, tuple.b, false, true)
        }
        3 -> ChallengeFragment.onPostponedLayoutReady(target as ChallengeFragment, p1 as Boolean)
        4 -> CreateHabitFragment.onNavigateToHabitCategory(
            target as CreateHabitFragment,
            p1 as Pair<NonEmptyString, DrawableResId?>
        )
        5 -> HabitCustomizationFragment.onTintColorChanged(
            target as HabitCustomizationFragment,
            p1 as Int
        )
        6 -> HabitOneTimeDateFragment.openDatePicker(
            target as HabitOneTimeDateFragment,
            p1 as LocalDate
        )
        7 -> HabitTimeOfDayFragment.onTintColorChanged(
            target as HabitTimeOfDayFragment,
            p1 as Int
        )
        8 -> RecordsFragment.loadWeekAround(
            target as RecordsFragment,
            p1 as CalendarDay
        )
        else -> {
            // The id is cast before the editing check, so a p1 of the wrong type throws even when
            // not editing.
            val id = p1 as ValidId
            val viewModel = target as HabitUnitsGoalViewModel
            // When not editing, no lookup runs and None is returned.
            if (viewModel.isEditing) viewModel.habitRepository.findHabit(id) else None
        }
    }
}

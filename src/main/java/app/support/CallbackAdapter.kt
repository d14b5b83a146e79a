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
class CallbackAdapter(val target: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Prints "(this Collection)" when the element is the collection itself, so a
        // self-containing collection does not recurse forever in toString.
        0 -> if (p1 === target as ReadOnlyCollection<*>) "(this Collection)" else p1.toString()
        1 -> {
            // Reads every ordered habit with repeat = 3 from the open connection
            val connection = p1 as SQLiteConnection
            val converters = (target as HabitDaoImpl2).converters
            val statement = connection.prepare("SELECT * FROM orderedHabits WHERE repeat = 3")
            // The finally block closes the statement even when a column lookup, a converter or a
            // constructor throws partway through.
            try {
                // Each column index is looked up once, before the loop. A missing column throws
                // before any row is read.
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val nameIndex = getColumnIndexOrThrow(statement, "name")
                val iconIndex = getColumnIndexOrThrow(statement, "icon")
                val colorIndex = getColumnIndexOrThrow(statement, "color")
                val timeOfDayIndex = getColumnIndexOrThrow(statement, "timeOfDay")
                val sortOrderIndex = getColumnIndexOrThrow(statement, "sortOrder")
                val repeatIndex = getColumnIndexOrThrow(statement, "repeat")
                val oneTimeDateIndex = getColumnIndexOrThrow(statement, "oneTimeDate")
                val isLockedIndex = getColumnIndexOrThrow(statement, "isLocked")
                val habits = ArrayList<OrderedHabitView>()
                while (statement.step()) {
                    val id = ValidId(statement.getLong(idIndex))
                    // Only name and icon pass SQL NULL on as null. The other columns use getLong
                    // with no null check, and SQLite reads NULL there as 0.
                    val name = converters.toNonEmptyString(if (statement.isNull(nameIndex)) null else statement.getText(nameIndex))
                    val icon = converters.toDrawableResId(if (statement.isNull(iconIndex)) null else statement.getText(iconIndex))
                    val color = Color(statement.getLong(colorIndex).toInt())
                    val timeOfDay = converters.toTimeOfDay(statement.getLong(timeOfDayIndex))
                    val sortOrder = statement.getLong(sortOrderIndex).toInt()
                    val repeat = converters.toRepeat(statement.getLong(repeatIndex).toInt())
                    val oneTimeDate = converters.toLocalDate(statement.getLong(oneTimeDateIndex))
                    // Any non-zero value counts as locked, not only 1.
                    val isLocked = statement.getLong(isLockedIndex).toInt() != 0
                    habits.add(OrderedHabitView(id, name, icon, color, timeOfDay, sortOrder, repeat, oneTimeDate, isLocked))
                }
                habits
            } finally {
                statement.close()
            }
        }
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

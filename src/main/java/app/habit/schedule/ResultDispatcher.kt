/*
 * Wraps one of six callbacks as a single one-argument function, with caseIndex chosen at
 * construction picking which receiver cast and method call run. The result of that call is
 * returned as Any?, and it is a Boolean for the date test in case 0.
 */
package app.habit.schedule

import app.habits.dates.isSameDay
import com.brivirel.productive.data.model.DailyStats
import com.brivirel.productive.ui.screens.habit_details.HabitDetailsFragment
import com.brivirel.productive.ui.screens.new_habit.HabitFiniteGoalFragment
import com.brivirel.productive.ui.screens.new_habit.HabitPeriodFragment
import com.brivirel.productive.ui.screens.records.RecordsBaseFragment
import com.brivirel.productive.ui.screens.today.RecordsFragment
import org.threeten.bp.LocalDate

class ResultDispatcher(private val receiver: Any?, private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Any caseIndex other than 0 to 4 runs the onboarding navigation branch.
        return when (caseIndex) {
            0 -> {
                (p1 as DailyStats).dateTime.isSameDay(receiver as LocalDate?)
            }
            1 -> {
                (receiver as HabitDetailsFragment).onHabitEditorRequested(p1 as Pair<*, *>)
            }
            2 -> {
                (receiver as HabitFiniteGoalFragment).onValueTextChanged(p1 as String)
            }
            // The List<Int?> cast is unchecked because of type erasure, so a list of other element
            // types passes it and fails only where an element is used as an Int?.
            3 -> {
                (receiver as HabitPeriodFragment).onPeriodChanged(p1 as List<Int?>)
            }
            4 -> {
                (receiver as RecordsBaseFragment).onPopupRequested(p1 as Pair<*, *>)
            }
            else -> {
                (receiver as RecordsFragment).navigateFromOnboarding(p1 as Pair<*, *>)
            }
        }
    }
}

/*
 * Serves as one function object for unrelated jobs picked by type. Type 0 deletes every row of
 * records on the given connection and returns null. Type 3 checks whether a habit version's repeat
 * is ONE_TIME. Any other type maps a reminder item to a HabitsReminderTimeModel.
 */
package app.data.query

import com.brivirel.productive.data.model.Repeat
import com.brivirel.productive.data.model.entity.HabitVersionEntity
import com.brivirel.productive.ui.screens.reminders.ReminderItem
import com.brivirel.productive.ui.screens.time_picker.HabitsReminderTimeModel


class MultiFunction(val type: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? = when (type) {
        0 -> with(p as androidx.sqlite.SQLiteConnection) {
            val _stmt = prepare("DELETE FROM records")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            null
        }
        3 -> (p as HabitVersionEntity).let { it.repeat == Repeat.ONE_TIME }
        else -> (p as ReminderItem).let { HabitsReminderTimeModel("w1", it.type, it.time) }
    }
}

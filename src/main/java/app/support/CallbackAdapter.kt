/*
 * Wraps a target object and a kind code into a one-argument function whose behaviour is chosen by
 * kind on each call. Kind 1 treats the argument as an open SQLite connection and the target as a
 * HabitDaoImpl2. It runs a fixed query and turns each row into an OrderedHabitView through
 * TypeConverters. Kind 0 renders one element of a ReadOnlyCollection for its string form, and any
 * other kind throws IllegalArgumentException.
 */
package app.support

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.data.query.HabitDaoImpl2
import app.db.schema.TypeConverters
import com.brivirel.productive.data.model.Color
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.OrderedHabitView

@Suppress("UNCHECKED_CAST")
class CallbackAdapter(val target: Any, val kind: Int) : (Any?) -> Any? {
    /**
     * Target and p1 are cast inside each branch, so a target or argument of the wrong type for the
     * kind fails with ClassCastException at call time, not at construction.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        1 -> {
            // Reads every ordered habit with repeat = 3 from the open connection
            val connection = p1 as SQLiteConnection
            val converters = (target as HabitDaoImpl2).converters
            val statement = connection.prepare("SELECT * FROM orderedHabits WHERE repeat = 3")
            try {
                // Column positions are looked up by name once before stepping, so a missing column
                // throws before any row is read, and the row loop works only with indices.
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
                    // Only name and icon are read as nullable text. The other columns use getLong,
                    // and color, sortOrder and repeat are narrowed with toInt, which keeps only
                    // the low 32 bits.
                    val name = TypeConverters.toNonEmptyString(if (statement.isNull(nameIndex)) null else statement.getText(nameIndex))
                    val icon = TypeConverters.toDrawableResId(if (statement.isNull(iconIndex)) null else statement.getText(iconIndex))
                    val color = Color(statement.getLong(colorIndex).toInt())
                    val timeOfDay = TypeConverters.toTimeOfDay(statement.getLong(timeOfDayIndex))
                    val sortOrder = statement.getLong(sortOrderIndex).toInt()
                    val repeat = TypeConverters.toRepeat(statement.getLong(repeatIndex).toInt())
                    val oneTimeDate = TypeConverters.toLocalDate(statement.getLong(oneTimeDateIndex))
                    // Any nonzero stored integer counts as locked: 0 gives false, while 1 or 2
                    // give true.
                    val isLocked = statement.getLong(isLockedIndex).toInt() != 0
                    habits.add(OrderedHabitView(id, name, icon, color, timeOfDay, sortOrder, repeat, oneTimeDate, isLocked))
                }
                habits
            } finally {
                // Closing in finally releases the prepared statement even when a column lookup or
                // a converter throws partway through the rows.
                statement.close()
            }
        }
        // The comparison is by identity, so only the collection itself prints as the placeholder,
        // not an equal collection. A null element prints as "null".
        0 -> if (p1 === target as ReadOnlyCollection<*>) "(this Collection)" else p1.toString()
        else -> throw IllegalArgumentException("kind $kind: in CallbackAdapterOtherParts.kt")
    }
}

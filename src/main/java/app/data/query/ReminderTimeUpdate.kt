/*
 * Sets the time on every generalReminders row of one ReminderType, using the SQLiteConnection
 * passed to invoke, and returns null.
 */
package app.data.query

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.db.schema.TypeConverters
import com.brivirel.productive.data.model.ReminderType
import org.threeten.bp.LocalTime

class ReminderTimeUpdate(private val database: GeneralReminderDaoImpl, private val time: LocalTime, private val type: ReminderType) : Function1<Any?, Any?> {
    override fun invoke(connection: Any?): Any? = run { @Suppress("UNCHECKED_CAST") var _connection = connection as SQLiteConnection
        run {
        val _sql: String = "UPDATE generalReminders SET time = ? WHERE type = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // The time is stored as the integer the converter returns. Other code that reads this
            // column must use the matching conversion.
            val _tmp: Int = TypeConverters.localTimeToSecondOfDay(time)
            _stmt.bindLong(_argIndex, _tmp.toLong())
            _argIndex = 2
            // The type is matched by its enum ordinal. If no row matches, the statement updates
            // nothing and no error is raised.
            _stmt.bindLong(_argIndex, type.ordinal.toLong())
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
        null
    }
}

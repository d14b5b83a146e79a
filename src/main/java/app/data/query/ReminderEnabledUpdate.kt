/*
 * Sets the enabled flag on every generalReminders row of one ReminderType, using the
 * SQLiteConnection passed to invoke, and returns null.
 */
package app.data.query

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.brivirel.productive.data.model.ReminderType

class ReminderEnabledUpdate(private val database: GeneralReminderDaoImpl, private val enabled: Boolean, private val type: ReminderType) : Function1<Any?, Any?> {
    override fun invoke(connection: Any?): Any? = run { @Suppress("UNCHECKED_CAST") var _connection = connection as SQLiteConnection
        run {
        val _sql: String = "UPDATE generalReminders SET enabled = ? WHERE type = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // The boolean is stored as 1 or 0.
            val _tmp: Int = if(enabled) 1 else 0
            _stmt.bindLong(_argIndex, _tmp.toLong())
            _argIndex = 2
            // The type is matched by its enum ordinal, so reordering ReminderType constants
            // changes which rows match. If no row has that type, nothing is updated.
            _stmt.bindLong(_argIndex, type.ordinal.toLong())
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
        null
    }
}

/*
 * Changes the sortOrder of the sortOrders row for one habit and one timeOfDay, using the
 * SQLiteConnection passed to invoke, and returns null.
 */
package app.data.query

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.brivirel.productive.data.model.TimeOfDay
import com.brivirel.productive.data.model.ValidId

class SortOrderUpdate(private val database: ReminderCountDaoImpl, private val sortOrder: Int, private val habitId: ValidId, private val timeOfDay: TimeOfDay) : Function1<Any?, Any?> {
    override fun invoke(connection: Any?): Any? = run { @Suppress("UNCHECKED_CAST") var _connection = connection as SQLiteConnection
        run {
        // Both habitId and timeOfDay must match. If no row matches, nothing is changed and no row
        // is added.
        val _sql: String = "UPDATE sortOrders SET sortOrder = ? WHERE habitId = ? AND timeOfDay = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            val _tmp: Int = sortOrder
            _stmt.bindLong(_argIndex, _tmp.toLong())
            _argIndex = 2
            val _tmp_1: ValidId = habitId
            // The raw v of the id is bound directly.
            val _tmp_2: Long = _tmp_1.v
            _stmt.bindLong(_argIndex, _tmp_2)
            _argIndex = 3
            val _tmp_3: TimeOfDay = timeOfDay
            // The bit value used here must equal the one SortOrderInsertAdapter stored, or the
            // WHERE clause will not match.
            val _tmp_4: Long = _tmp_3.bit
            _stmt.bindLong(_argIndex, _tmp_4.toLong())
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
        null
    }
}

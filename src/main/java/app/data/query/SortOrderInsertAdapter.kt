/*
 * Binds a SortOrderEntity's habitId, timeOfDay and sortOrder, in that order, to the placeholders
 * of an insert statement for the sortOrders table.
 */
package app.data.query

import androidx.sqlite.SQLiteStatement
import app.db.schema.TypeConverters
import com.brivirel.productive.data.model.entity.SortOrderEntity

/** Binds a [SortOrderEntity] to the insert-or-replace statement of the sortOrders table. */
class SortOrderInsertAdapter(private val dao: Any) : androidx.room.EntityInsertAdapter<Any?>() {
    /**
     * OR REPLACE means that a row clashing on a unique constraint is overwritten rather than
     * causing an error.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `sortOrders` (`habitId`,`timeOfDay`,`sortOrder`) VALUES (?,?,?)"

    override fun bind(statement: SQLiteStatement, value: Any?) {
        val entity = value as SortOrderEntity
        run {
            val _tmp = entity.habitId
            // habitId goes through TypeConverters, whereas SortOrderUpdate binds the raw v.
            val _tmp_1 = TypeConverters.validIdToLong(_tmp)
            statement.bindLong(1, _tmp_1)
        }
        run {
            val _tmp_2 = entity.timeOfDay
            // timeOfDay is stored as its bit value. SortOrderUpdate matches on this same value, so
            // the two must stay in step.
            val _tmp_3 = _tmp_2.bit.toLong()
            statement.bindLong(2, _tmp_3)
        }
        run {
            val _tmp_4: Int = entity.sortOrder
            val _tmp_5: Long = _tmp_4.toLong()
            statement.bindLong(3, _tmp_5)
        }
    }
}

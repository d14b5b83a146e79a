/*
 * Supplies Room with the SQL for writing one habit record and the code that fills its fourteen
 * placeholders from a HabitRecordEntity. Room's EntityInsertAdapter prepares the statement from
 * createQuery and calls bind once per entity before running it, so both methods must list the
 * columns in the same order.
 */
package app.data.query

import androidx.sqlite.SQLiteStatement
import app.db.schema.TypeConverters
import com.brivirel.productive.data.model.entity.HabitRecordEntity

/** Binds a [HabitRecordEntity] to the insert-or-replace statement of the records table. */
class HabitRecordInsertAdapter(private val owner: Any) : androidx.room.EntityInsertAdapter<Any?>() {
    /**
     * INSERT OR REPLACE means a record whose key already exists is overwritten rather than
     * rejected.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `records` (`id`,`habitId`,`versionId`,`dateTime`,`timeOfDay`,`status`,`streak`,`missed`,`actioned`,`required`,`progress`,`lastChange`,`relativeId`,`periodId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Indices are 1-based and follow the column list, so required = true binds 1L at index 10 and
     * false binds 0L there.
     */
    override fun bind(statement: SQLiteStatement, value: Any?) {
        val entity = value as HabitRecordEntity
        statement.bindLong(1, TypeConverters.validIdToLong(entity.id))
        statement.bindLong(2, TypeConverters.validIdToLong(entity.habitId))
        statement.bindLong(3, TypeConverters.validIdToLong(entity.versionId))
        statement.bindLong(4, TypeConverters.localDateTimeToLong(entity.dateTime))
        statement.bindLong(5, entity.timeOfDay.bit)
        statement.bindLong(6, entity.status.value.toLong())
        statement.bindLong(7, entity.streak.toLong())
        statement.bindLong(8, entity.missed.toLong())
        statement.bindLong(9, entity.actioned.toLong())
        statement.bindLong(10, if (entity.required) 1L else 0L)
        statement.bindLong(11, entity.progress.toLong())
        statement.bindLong(12, entity.lastChange.toLong())
        statement.bindLong(13, TypeConverters.validIdToLong(entity.relativeId))
        statement.bindLong(14, entity.periodId)
    }
}

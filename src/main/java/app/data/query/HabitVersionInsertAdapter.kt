/*
 * Supplies Room with the SQL for writing one habit version and the code that binds a
 * HabitVersionEntity to its fifteen placeholders. createQuery gives the statement Room prepares,
 * and bind then fills it for each entity, converting ids, masks and dates through TypeConverters
 * so that every column receives a long.
 */
package app.data.query

import androidx.sqlite.SQLiteStatement
import app.db.schema.TypeConverters
import com.brivirel.productive.data.model.entity.HabitVersionEntity

/** Binds a [HabitVersionEntity] to the insert-or-replace statement of the habitVersions table. */
class HabitVersionInsertAdapter(private val owner: Any) : androidx.room.EntityInsertAdapter<Any?>() {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `habitVersions` (`id`,`habitId`,`repeat`,`repeatMask`,`timeOfDayMask`,`oneTimeDate`,`start`,`endInclusive`,`withGoal`,`unitOfMeasurement`,`goal`,`withFiniteGoal`,`finiteType`,`finiteGoal`,`isLocked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Adding a column means adding its name, one more ?, and a bind at the matching index.
     * Otherwise every later value lands in the wrong column.
     */
    override fun bind(statement: SQLiteStatement, value: Any?) {
        val entity = value as HabitVersionEntity
        statement.bindLong(1, TypeConverters.validIdToLong(entity.id))
        statement.bindLong(2, TypeConverters.validIdToLong(entity.habitId))
        statement.bindLong(3, entity.repeat.value.toLong())
        statement.bindLong(4, TypeConverters.bitMaskToLong(entity.repeatMask))
        statement.bindLong(5, TypeConverters.bitMaskToLong(entity.timeOfDayMask))
        statement.bindLong(6, TypeConverters.localDateToEpochDay(entity.oneTimeDate))
        statement.bindLong(7, TypeConverters.localDateTimeToLong(entity.start))
        statement.bindLong(8, TypeConverters.localDateTimeToLong(entity.endInclusive))
        statement.bindLong(9, if (entity.withGoal) 1L else 0L)
        // Enums are stored by ordinal here and at index 13, so reordering the constants of either
        // enum changes what existing rows read back as.
        statement.bindLong(10, entity.unitOfMeasurement.ordinal.toLong())
        statement.bindLong(11, entity.goal.toLong())
        statement.bindLong(12, if (entity.withFiniteGoal) 1L else 0L)
        statement.bindLong(13, entity.finiteType.ordinal.toLong())
        statement.bindLong(14, entity.finiteGoal)
        statement.bindLong(15, if (entity.isLocked) 1L else 0L)
    }
}

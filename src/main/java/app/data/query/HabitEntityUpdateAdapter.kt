package app.data.query

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.db.schema.TypeConverters
import com.brivirel.productive.data.model.entity.HabitEntity

/**
 * The update half of the habits upsert: binds the columns in the insert adapter's order, then the
 * id of the row to update.
 */
class HabitEntityUpdateAdapter(private val insertAdapter: HabitEntityInsertAdapter) :
    EntityDeleteOrUpdateAdapter<HabitEntity>() {
    override fun createQuery(): String =
        "UPDATE `habits` SET `id` = ?,`presetId` = ?,`name` = ?,`icon` = ?,`color` = ?,`createdAt` = ?,`updatedAt` = ?,`deleted` = ?,`alwaysFree` = ? WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: HabitEntity) {
        insertAdapter.bind(statement, entity)
        statement.bindLong(10, TypeConverters.validIdToLong(entity.id))
    }
}

/**
 * The insert half of the habits upsert: a plain INSERT, so an existing id raises the constraint
 * error on which the upsert updates that row instead of replacing it.
 */
class HabitEntityUpsertInsertAdapter(private val insertAdapter: HabitEntityInsertAdapter) :
    androidx.room.EntityInsertAdapter<HabitEntity>() {
    override fun createQuery(): String =
        "INSERT INTO `habits` (`id`,`presetId`,`name`,`icon`,`color`,`createdAt`,`updatedAt`,`deleted`,`alwaysFree`) VALUES (?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: HabitEntity) {
        insertAdapter.bind(statement, entity)
    }
}

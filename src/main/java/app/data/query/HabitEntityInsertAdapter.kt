/*
 * Binds a HabitEntity to the nine placeholders of an INSERT OR REPLACE into habits, so a row that
 * conflicts on an existing key is replaced instead of failing. Timestamps become epoch seconds and
 * booleans become 1 or 0. The name and icon text are bound as SQL NULL when absent.
 */
package app.data.query

import app.db.schema.TypeConverters

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.brivirel.productive.data.model.entity.HabitEntity

class HabitEntityInsertAdapter(private val owner: HabitDaoImpl) :
    EntityInsertAdapter<HabitEntity>() {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `habits` (`id`,`presetId`,`name`,`icon`,`color`,`createdAt`,`updatedAt`,`deleted`,`alwaysFree`) VALUES (?,?,?,?,?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: HabitEntity) {
        val converters = owner.converters
        // Placeholder indices are 1-based and must follow the column list in createQuery. Moving a
        // column there means renumbering every bind below.
        val id = TypeConverters.validIdToLong(entity.id)
        statement.bindLong(1, id)
        val presetId = entity.presetId
        val rawPresetId = presetId.v
        statement.bindLong(2, rawPresetId)
        val name = entity.name
        val nameText = name.v
        if (nameText == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, nameText)
        }
        val icon = entity.icon
        val iconText = TypeConverters.drawableResIdToString(icon)
        if (iconText == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, iconText)
        }
        val color = entity.color
        val colorValue = TypeConverters.colorToInt(color)
        statement.bindLong(5, colorValue.toLong())
        val createdAt = TypeConverters.localDateTimeToEpochSecond(entity.createdAt)
        statement.bindLong(6, createdAt)
        val updatedAt = TypeConverters.localDateTimeToEpochSecond(entity.updatedAt)
        statement.bindLong(7, updatedAt)
        // deleted and alwaysFree are stored as integers. For example, a deleted habit binds 1 at
        // position 8, and a habit that is not alwaysFree binds 0 at position 9.
        val deletedFlag = if (entity.deleted) {
            1L
        } else {
            0L
        }
        statement.bindLong(8, deletedFlag)
        val alwaysFree = entity.alwaysFree
        val alwaysFreeFlag = if (alwaysFree) {
            1L
        } else {
            0L
        }
        statement.bindLong(9, alwaysFreeFlag)
    }
}

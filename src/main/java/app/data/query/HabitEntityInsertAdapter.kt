package app.data.query

import app.db.schema.TypeConverters

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.brivirel.productive.data.model.entity.HabitEntity

class HabitEntityInsertAdapter(private val owner: HabitDaoImpl) :
    EntityInsertAdapter<HabitEntity>() {
    /**
     * The id is written explicitly, so inserting an entity whose id already exists replaces that
     * habit's row, since REPLACE deletes the old row first.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `habits` (`id`,`presetId`,`name`,`icon`,`color`,`createdAt`,`updatedAt`,`deleted`,`alwaysFree`) VALUES (?,?,?,?,?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: HabitEntity) {
        val Transaction = owner.converters
        val title = TypeConverters.validIdToLong(entity.id)
        statement.bindLong(1, title)
        val description = entity.presetId
        val p = description.v
        statement.bindLong(2, p)
        val author = entity.name
        val it = author.v
        // A missing name is stored as SQL NULL instead of text.
        if (it == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, it)
        }
        val period = entity.icon
        // The icon is stored as the converter's string form, and a null result is bound as NULL.
        val k = TypeConverters.drawableResIdToString(period)
        if (k == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, k)
        }
        val clonedire = entity.color
        val it1 = TypeConverters.colorToInt(clonedire)
        statement.bindLong(5, it1.toLong())
        // Both timestamps are stored as epoch seconds through the same converter used to read
        // record dateTime values.
        val title2 = TypeConverters.localDateTimeToEpochSecond(entity.createdAt)
        statement.bindLong(6, title2)
        val isVisible = TypeConverters.localDateTimeToEpochSecond(entity.updatedAt)
        statement.bindLong(7, isVisible)
        val barcformat = entity
        // Booleans are stored as 1 or 0 integers.
        val isEditable = if (barcformat.deleted) {
            1L
        } else {
            0L
        }
        statement.bindLong(8, isEditable)
        val eligible = entity.alwaysFree
        val it2 = if (eligible) {
            1L
        } else {
            0L
        }
        statement.bindLong(9, it2)
    }
}

package app.data.query

import app.db.schema.TypeConverters

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.brivirel.productive.data.model.entity.PopupEntity

class PopupEntityInsertAdapter(private val owner: PopupDaoImpl) :
    EntityInsertAdapter<PopupEntity>() {
    /**
     * OR REPLACE means a row that conflicts on a unique key is replaced rather than making the
     * insert fail.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `day_popups` (`date`,`type`,`congratsShown`) VALUES (?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: PopupEntity) {
        val Transaction = owner.converters
        val title = TypeConverters.localDateToEpochDay(entity.date)
        statement.bindLong(1, title)
        val description = entity.type
        // The type is stored by ordinal, which is the same encoding DatabaseReadFunction binds
        // when it queries day_popups.
        statement.bindLong(2, description.ordinal.toLong())
        val barcformat = entity
        // Stored as 1 or 0 because the column holds an integer.
        val e = if (barcformat.congratsShown) {
            1L
        } else {
            0L
        }
        statement.bindLong(3, e)
    }
}

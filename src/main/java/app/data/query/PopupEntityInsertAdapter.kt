/*
 * Binds a PopupEntity to an INSERT OR REPLACE into day_popups. The date is bound as an epoch day,
 * the type as its enum ordinal, and congratsShown as 1 or 0. DatabaseReadFunction kind 0 matches
 * rows by that same type ordinal.
 */
package app.data.query

import app.db.schema.TypeConverters

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.brivirel.productive.data.model.entity.PopupEntity

class PopupEntityInsertAdapter(private val owner: PopupDaoImpl) :
    EntityInsertAdapter<PopupEntity>() {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `day_popups` (`date`,`type`,`congratsShown`) VALUES (?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: PopupEntity) {
        val converters = owner.converters
        val epochDay = TypeConverters.localDateToEpochDay(entity.date)
        statement.bindLong(1, epochDay)
        val type = entity.type
        statement.bindLong(2, type.ordinal.toLong())
        val congratsShownFlag = if (entity.congratsShown) {
            1L
        } else {
            0L
        }
        statement.bindLong(3, congratsShownFlag)
    }
}

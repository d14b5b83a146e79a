/*
 * Writes ChallengeEntity rows into the challenges table through Room's insert adapter, which pairs
 * the statement from createQuery with a bind call for each value.
 */
package app.data.query

import androidx.sqlite.SQLiteStatement
import app.db.schema.TypeConverters
import com.brivirel.productive.data.model.entity.ChallengeEntity

/** Binds a [ChallengeEntity] to the insert-or-replace statement of the challenges table (ChallengeDaoImpl, type 0). */
class ChallengeEntityAdapter(private val owner: ChallengeDaoImpl, private val type: Int) :
    androidx.room.EntityInsertAdapter<Any?>() {
    /**
     * OR REPLACE makes a row that conflicts with an existing key overwrite it instead of failing.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `challenges` (`id`,`presetId`,`isActive`,`isPremium`,`start`,`duration`,`bet`) VALUES (?,?,?,?,?,?,?)"

    /**
     * Indexes 1 to 7 follow the column list in createQuery, so reordering either one means
     * changing the other; booleans are stored as 1 or 0.
     */
    override fun bind(statement: SQLiteStatement, value: Any?) {
        val entity = value as ChallengeEntity
        statement.bindLong(1, TypeConverters.validIdToLong(entity.id))
        statement.bindLong(2, TypeConverters.validIdToLong(entity.presetId))
        statement.bindLong(3, if (entity.isActive) 1L else 0L)
        statement.bindLong(4, if (entity.isPremium) 1L else 0L)
        // The start date becomes a long through TypeConverters, which ChallengeActiveLoader turns
        // back with localDateFromEpochDay.
        statement.bindLong(5, TypeConverters.localDateToEpochDay(entity.start))
        statement.bindLong(6, entity.duration.toLong())
        statement.bindLong(7, if (entity.bet) 1L else 0L)
    }
}

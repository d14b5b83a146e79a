/*
 * Writes ChallengeHabitEntity rows into challengeHabits through Room's insert adapter, using
 * createQuery for the statement and bind for each entity.
 */
package app.data.query

import androidx.sqlite.SQLiteStatement
import app.db.schema.TypeConverters
import com.brivirel.productive.data.model.entity.ChallengeHabitEntity

/** Binds a [ChallengeHabitEntity] to the insert-or-replace statement of the challengeHabits table. */
class ChallengeHabitInserter(private val owner: Any, private val type: Int) :
    androidx.room.EntityInsertAdapter<Any?>() {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `challengeHabits` (`id`,`templateId`,`challengeId`,`repeatMask`) VALUES (?,?,?,?)"

    /**
     * The four binds follow the column order in createQuery; a conflicting row is replaced rather
     * than rejected.
     */
    override fun bind(statement: SQLiteStatement, value: Any?) {
        val entity = value as ChallengeHabitEntity
        statement.bindLong(1, TypeConverters.validIdToLong(entity.id))
        statement.bindLong(2, TypeConverters.validIdToLong(entity.templateId))
        statement.bindLong(3, TypeConverters.validIdToLong(entity.challengeId))
        // The repeat mask is stored as a single long through TypeConverters.
        statement.bindLong(4, TypeConverters.bitMaskToLong(entity.repeatMask))
    }
}

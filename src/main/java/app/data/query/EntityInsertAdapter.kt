/*
 * Gives Room the INSERT OR REPLACE SQL and the bind step for one of two entity kinds, chosen by
 * type: 0 for challenge records with a ChallengeDaoImpl owner, and any other value for habit
 * pauses with a HabitDaoImpl owner.
 */
package app.data.query

import app.db.schema.TypeConverters

import com.brivirel.productive.data.model.entity.ChallengeRecordEntity
import com.brivirel.productive.data.model.entity.HabitPauseEntity

class EntityInsertAdapter(
    val owner: Any,
    val type: Int
) : androidx.room.EntityInsertAdapter<Any?>() {
    /**
     * Bind positions from 1 upward must follow the column list in createQuery. owner and value are
     * cast according to type, so a mismatched pair throws ClassCastException.
     */
    override fun bind(statement: androidx.sqlite.SQLiteStatement, value: Any?) {
        when (type) {
            0 -> with (owner as ChallengeDaoImpl) {
                val entity = value as ChallengeRecordEntity
                statement.bindLong(1, TypeConverters.validIdToLong(entity.id))
                statement.bindLong(2, entity.challengeId.v)
                statement.bindLong(3, entity.habitId.v)
                statement.bindLong(4, TypeConverters.localDateToEpochDay(entity.date))
                statement.bindLong(5, entity.status.value.toLong())
            }
            else -> with (owner as HabitDaoImpl) {
                val entity = value as HabitPauseEntity
                statement.bindLong(1, TypeConverters.validIdToLong(entity.id))
                statement.bindLong(2, TypeConverters.validIdToLong(entity.habitId))
                statement.bindLong(3, TypeConverters.localDateTimeToEpochSecond(entity.start))
                statement.bindLong(4, TypeConverters.localDateTimeToEpochSecond(entity.endInclusive))
            }
        }
    }

    override fun createQuery(): String = when (type) {
        // OR REPLACE means a row with an existing id is overwritten instead of making the insert
        // fail.
        0 -> "INSERT OR REPLACE INTO `challengeRecords` (`id`,`challengeId`,`habitId`,`date`,`status`) VALUES (?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `habitPauses` (`id`,`habitId`,`start`,`endInclusive`) VALUES (?,?,?,?)"
    }
}

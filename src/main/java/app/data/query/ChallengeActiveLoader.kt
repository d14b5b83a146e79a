/*
 * Loads every challenge row into a list of ChallengeEntity objects on the connection passed to
 * invoke. The use block closes the statement even if a read throws. Stored flags read back as true
 * for any nonzero value.
 */
package app.data.query

import androidx.sqlite.SQLiteConnection
import app.db.schema.TypeConverters
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.ChallengeEntity

/** Reads every row of the challenges table (ChallengeDao.getAllChallenges). */
class ChallengeActiveLoader(private val owner: ChallengeDaoImpl, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(connection: Any?): Any? =
        (connection as SQLiteConnection).prepare("SELECT * FROM challenges").use { stmt ->
            val result = ArrayList<ChallengeEntity>()
            // Each step moves to the next row; an empty table skips the loop and yields an empty
            // list, never null.
            while (stmt.step()) {
                // Columns are looked up by name, so their order in the table does not matter, but
                // a missing column throws.
                result.add(ChallengeEntity(
                    ValidId(stmt.getLong(androidx.room.util.getColumnIndexOrThrow(stmt, "id"))),
                    ValidId(stmt.getLong(androidx.room.util.getColumnIndexOrThrow(stmt, "presetId"))),
                    stmt.getLong(androidx.room.util.getColumnIndexOrThrow(stmt, "isActive")) != 0L,
                    stmt.getLong(androidx.room.util.getColumnIndexOrThrow(stmt, "isPremium")) != 0L,
                    TypeConverters.localDateFromEpochDay(stmt.getLong(androidx.room.util.getColumnIndexOrThrow(stmt, "start"))),
                    stmt.getLong(androidx.room.util.getColumnIndexOrThrow(stmt, "duration")).toInt(),
                    stmt.getLong(androidx.room.util.getColumnIndexOrThrow(stmt, "bet")) != 0L))
            }
            result
        }
}

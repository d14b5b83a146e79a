/*
 * Lists one challenge's done and total counts per date from challengeDailyCountView on the given
 * connection, oldest date first because the query orders by the date column.
 */
package app.data.query

import androidx.sqlite.SQLiteConnection
import app.db.schema.TypeConverters
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.view.ChallengeDailyCountView

/** Reads one challenge's rows of challengeDailyCountView, by date (ChallengeDao.getDailyCounts). */
class ChallengeDailyCountsLoader(private val kind: Int, private val owner: ChallengeDaoImpl, private val id: ValidId) :
    Function1<Any?, Any?> {
    /**
     * The id is bound as parameter 1 before the first step; a challenge with no rows in the view
     * gives an empty list.
     */
    override fun invoke(connection: Any?): Any? =
        (connection as SQLiteConnection).prepare("SELECT * FROM challengeDailyCountView WHERE challengeId = ? ORDER BY date").use { stmt ->
            stmt.bindLong(1, TypeConverters.validIdToLong(id))
            val result = ArrayList<ChallengeDailyCountView>()
            while (stmt.step()) {
                // Counts come back as 64-bit values and are narrowed with toInt, so a value beyond
                // the Int range would wrap.
                result.add(ChallengeDailyCountView(
                    ValidId(stmt.getLong(androidx.room.util.getColumnIndexOrThrow(stmt, "challengeId"))),
                    TypeConverters.localDateFromEpochDay(stmt.getLong(androidx.room.util.getColumnIndexOrThrow(stmt, "date"))),
                    stmt.getLong(androidx.room.util.getColumnIndexOrThrow(stmt, "doneCount")).toInt(),
                    stmt.getLong(androidx.room.util.getColumnIndexOrThrow(stmt, "totalCount")).toInt()))
            }
            result
        }
}

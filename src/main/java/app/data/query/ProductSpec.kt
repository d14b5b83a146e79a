package app.data.query

import androidx.sqlite.SQLiteConnection
import app.db.schema.TypeConverters
import com.brivirel.productive.data.model.ValidId

/**
 * Counts one completed challenge of a preset in challengeStats (ChallengeDaoImpl.completeChallenge),
 * next to the started and stopped counts that HabitRecordFunction and StatsQueryFunction2 raise.
 */
class ProductSpec(private val kind: Int, private val owner: ChallengeDaoImpl, private val presetId: ValidId) : Function1<Any?, Any?> {
    override fun invoke(connection: Any?): Any? =
        (connection as SQLiteConnection).prepare("UPDATE challengeStats SET completedCount = completedCount + 1 WHERE presetId = ?").use {
            it.bindLong(1, TypeConverters.validIdToLong(presetId))
            it.step()
            null
        }
}

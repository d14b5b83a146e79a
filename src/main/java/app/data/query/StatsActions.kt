package app.data.query

import androidx.sqlite.SQLiteConnection
import app.db.schema.TypeConverters
import com.brivirel.productive.data.model.ValidId

/**
 * Delete steps chosen by kind: 0 deletes one challenge row (ChallengeDaoImpl.deleteChallenge), any
 * other kind runs HabitDao's own deleteHabit inside the transaction (HabitDaoImpl.deleteHabit).
 */
class StatsActions(private val kind: Int, private val owner: Any, private val id: ValidId) : Function1<Any?, Any?> {
    override fun invoke(connection: Any?): Any? = when (kind) {
        0 -> (connection as SQLiteConnection).prepare("DELETE FROM challenges WHERE id = ?").use {
            it.bindLong(1, TypeConverters.validIdToLong(id))
            it.step()
            null
        }
        else -> HabitDaoImpl.deleteHabitTask(owner as HabitDaoImpl, id)
    }
}

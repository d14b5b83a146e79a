package app.data.query

import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection

/**
 * Write and relation-fetch steps of the DAOs, chosen by kind: 0 inserts challenge records
 * (ChallengeDaoImpl), 1 fetches one chunk of habit versions (HabitDaoImpl2, argument is the
 * connection), 2 inserts habit pauses (HabitDaoImpl).
 */
class ActionRunner(private val kind: Int, private val owner: Any, private val argument: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            (owner as ChallengeDaoImpl).insertAdapter.insert(p1 as SQLiteConnection, argument as List<*>)
            null
        }
        1 -> {
            (owner as HabitDaoImpl2).loadVersions(argument as SQLiteConnection, p1 as LongSparseArray<ArrayList<com.brivirel.productive.data.model.entity.HabitVersionEntity>>)
            Unit
        }
        else -> {
            (owner as HabitDaoImpl).habitPauseAdapter.insert(p1 as SQLiteConnection, argument as List<*>)
            null
        }
    }
}

package app.di2

import app.data.query.HabitRecordDao
import app.data.query.HabitRecordDao2
import app.data.query.StatsDao
import app.data.challenge.HabitStatsCounter
import com.brivirel.productive.data.db.DefaultDatabase
import kotlin.coroutines.CoroutineContext
import org.koin.core.scope.Scope

/** Definition bodies and a coroutine-context fold, chosen by [variant]. */
class ReminderDefinitions(@JvmField val variant: Int) : (Any?, Any?) -> Any? {

    /**
     * Casts happen per branch because the last branch receives a CoroutineContext rather than a
     * Scope; only variant 4 reads the second argument as parameters.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = first as Scope
                return scope.get<DefaultDatabase>().habitRecordDao()
            }
            1 -> {
                val scope = first as Scope
                val recordDao = scope.get<HabitRecordDao2>()
                val statsDao = scope.get<StatsDao>()
                val habitRecordDao = scope.get<HabitRecordDao>()
                return HabitStatsCounter(recordDao, statsDao, habitRecordDao)
            }
            else -> throw IllegalStateException("ReminderDefinitions: unknown kind $variant")
        }
    }
}

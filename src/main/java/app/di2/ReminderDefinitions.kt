/*
 * Builds one dependency per call according to variant. 0 returns the record DAO from the database,
 * and 1 combines three DAOs into a HabitStatsCounter. 3 and 4 build view models, and 5 builds a
 * migration from three resolved helpers. Each branch casts first to a Koin Scope itself, and only
 * variant 4 reads the ParametersHolder in second. Any other variant, including 2, throws
 * IllegalStateException.
 */
package app.di2

import app.data.query.HabitRecordDao
import app.data.query.HabitRecordDao2
import app.data.query.StatsDao
import app.data.challenge.HabitStatsCounter
import com.brivirel.productive.data.db.DefaultDatabase
import kotlin.coroutines.CoroutineContext
import org.koin.core.scope.Scope
import android.app.Application
import app.schedule.ui.RepeatCountMapper
import app.viewmodel.ChallengePromiseViewModel
import app.viewmodel.SortOptionsViewModel
import com.brivirel.productive.data.model.ValidId
import org.koin.core.parameter.ParametersHolder
import app.migration3.Migration4To5 as HabitSeedMigration
import app.db.schema.TypeConverters
import app.entity.factory.CategoryEntityFactory
import app.entity.factory.DefaultHabits

/** Definition bodies and a coroutine-context fold, chosen by [variant]. */
class ReminderDefinitions(@JvmField val variant: Int) : (Any?, Any?) -> Any? {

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
                // The argument order is HabitRecordDao2, StatsDao, then HabitRecordDao. The three
                // lookups have distinct types, so each resolves its own binding whatever order
                // they run in.
                return HabitStatsCounter(recordDao, statsDao, habitRecordDao)
            }
            3 -> {
                val scope = first as Scope
                val application = scope.get<Application>()
                val sortSettings = scope.get<RepeatCountMapper>()
                return SortOptionsViewModel(application, sortSettings)
            }
            4 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                // Registered as ChallengePromiseViewModel: the parameters are the fragment's
                // presetId, bet and source, in that order.
                val id = params.component1<ValidId>()
                // The bet is read as a Boolean from the second position. A value of another type
                // there fails at this call.
                val isNew = params.component2<Boolean>()
                val text = params.component3<String?>()
                return ChallengePromiseViewModel(scope.get<Application>(), scope.get(), scope.get(), scope.get(), id, isNew, text)
            }
            5 -> {
                val scope = first as Scope
                val defaultHabits = scope.get<DefaultHabits>()
                val categoryFactory = scope.get<CategoryEntityFactory>()
                val typeConverters = scope.get<TypeConverters>()
                // The constructor takes the category factory before the default habits, the
                // reverse of lookup order. Only the argument order matters, because each lookup is
                // independent.
                return HabitSeedMigration(categoryFactory, defaultHabits, typeConverters)
            }
            else -> throw IllegalStateException("ReminderDefinitions: unknown kind $variant")
        }
    }
}

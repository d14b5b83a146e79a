package app.di2

import android.app.Application
import app.data.query.HabitDao
import app.data.query.PresetDao
import app.data.query.StatsDao
import app.data.challenge.HabitCompositeRepository
import app.data.repository.HabitRepository
import app.migration3.Migration4To5 as HabitSeedMigration
import app.db.schema.TypeConverters
import app.entity.factory.CategoryEntityFactory
import app.entity.factory.DefaultHabits
import app.events.EventLogger
import app.network.HttpClientProvider
import app.oracle.OracleEndpointProvider
import oracle2.OracleSettingsLoader
import app.settings.SortSettingsSource
import app.sharing.ShareTextBuilder
import app.startup.InitializerRunner
import app.util.limits.LimitStorage
import app.viewmodel.ChallengePromiseViewModel
import app.viewmodel.SortOptionsViewModel
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.util.proposal.limits.OverallLimitUpdater
import kh.w_2
import kotlin.coroutines.CoroutineContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/** Definition bodies and a coroutine-context fold, chosen by [variant]. */
/**
 * Split from ReminderDefinitions: kinds 2 (OracleSettingsLoader: app/oracle left out with the sign-in part), 6 (OverallLimitUpdater and LimitStorage, declared nowhere) and the last (a kotlinx.coroutines context fold, a library internal under obfuscated names).
 * Lines kept as they were; left out of the build until those parts compile.
 */
class ReminderDefinitionsOtherParts(@JvmField val variant: Int) : (Any?, Any?) -> Any? {

    /**
     * Casts happen per branch because the last branch receives a CoroutineContext rather than a
     * Scope; only variant 4 reads the second argument as parameters.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (variant) {
            2 -> {
                val scope = first as Scope
                val endpointProvider = scope.get<OracleEndpointProvider>()
                val httpClientProvider = scope.get<HttpClientProvider>()
                // The Oracle dependency is resolved by its fully qualified name alongside the
                // endpoint and HTTP client providers.
                val oracle = scope.get<com.dormevan.oracle.a_2>()
                val initializerRunner = scope.get<InitializerRunner>()
                return OracleSettingsLoader(endpointProvider, httpClientProvider, oracle, initializerRunner)
            }
            6 -> {
                val scope = first as Scope
                // Uses the same qualifier as OverallLimitChecker, so updater and checker resolve
                // the same registered storage.
                val storage = scope.get<LimitStorage>(StringQualifier("KOIN_OVERALL_LIMITS"))
                return OverallLimitUpdater(storage)
            }
            else -> {
                // Adds each element, copying the copyable ones for the child context.
                val context = first as CoroutineContext
                val element = second as CoroutineContext.Element
                // A w_2 element contributes what k0 returns instead of itself. plus replaces an
                // existing element with the same key, so a later element with a key already
                // present overrides the earlier one.
                return if (element is w_2) context.plus(element.k0()) else context.plus(element)
            }
        }
    }
}

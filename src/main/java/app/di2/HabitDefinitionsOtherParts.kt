package app.di2

import android.app.Application
import android.content.Context
import app.billing.BillingService
import app.config.RemoteConfigProvider
import app.data.query.RecordDao
import app.data.repository.HabitRepository
import app.data.repository.RecordRepository
import app.db.migrations.VersionMigration
import app.events.EventLogger
import app.sharing.ShareTextBuilder
import app.startup.AppInitializer
import app.startup.initializers.BillingInitializer
import app.startup.initializers.CompositeInitializer
import app.startup.initializers.ConfigInitializer
import app.startup.initializers.DefaultsInitializer
import app.startup.initializers.LoggingInitializer
import app.usecase.HabitsInteractor
import app.util.limits.LimitStorage
import app.viewmodel.ChallengeInviteViewModel
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.util.proposal.limits.OverallLimitChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/** Definition bodies chosen by [variant]. */
/**
 * Split from HabitDefinitions: kinds 2 (the app initializers: app.startup.initializers, BillingService and RemoteConfigProvider declared nowhere), 3 (ShareTextBuilder, declared nowhere) and the last (OverallLimitChecker and LimitStorage, declared nowhere).
 * Lines kept as they were; left out of the build until those parts compile.
 */
class HabitDefinitionsOtherParts(@JvmField val variant: Int) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        // Both casts run before the branch, so every variant needs a Scope and a ParametersHolder,
        // even those that read no parameters; a null or other second argument fails here.
        val scope = first as Scope
        val params = second as ParametersHolder
        when (variant) {
            2 -> {
                val configProvider = scope.get<RemoteConfigProvider>()
                // setOf keeps insertion order, so the set iterates config, billing, logging, then
                // defaults.
                val initializers = setOf<AppInitializer>(
                    ConfigInitializer(configProvider),
                    BillingInitializer(scope.get<BillingService>()),
                    LoggingInitializer(),
                    DefaultsInitializer()
                )
                return CompositeInitializer(initializers)
            }
            3 -> {
                val context = scope.get<Context>()
                return ShareTextBuilder(context)
            }
            else -> {
                // Uses the same qualifier as OverallLimitUpdater, so checker and updater resolve
                // the same registered storage.
                val storage = scope.get<LimitStorage>(StringQualifier("KOIN_OVERALL_LIMITS"))
                return OverallLimitChecker(storage)
            }
        }
    }
}

package app.di2

import android.content.Context
import app.productive.concierge.Preferences
import app.db.schema.TypeConverters
import app.install.InstallStore
import app.productive.mapping.NextReminderKt
import app.oracle.OracleService
import app.oracle.OracleServicesFactory
import app.reminders2.GeneralReminderPresenter
import app.ui.model.AnalyticsTracker
import app.viewmodel.StatsViewModel as HabitCustomizationViewModel
import com.brivirel.productive.data.db.DefaultDatabase
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * caseIndex selects the built type, and indexes above 4 build HabitCustomizationViewModel. The
 * params argument is never read.
 */
class DiDefinitionsSet3(
    @JvmField val caseIndex: Int,
) : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (caseIndex) {
            0 -> {
                val database: DefaultDatabase = scope.get()
                // Returns a DAO from the database registered as a Singleton in
                // DatabaseModuleDefinitions, so every DAO comes from that one instance.
                database.scheduleUpdateDao()
            }

            // This is the unqualified definition registered first in DatabaseModuleDefinitions.
            1 -> TypeConverters()
            2 -> {
                val factory = OracleService.factory
                val sessionProviderFactory = SessionProviderFactory()
                val context: Context = scope.get()
                val installStore: InstallStore = scope.get()
                val preferences: Preferences = scope.get()
                val tracker: AnalyticsTracker = scope.get()
                val client: OkHttpClient = scope.get()
                // A new SessionProviderFactory is made per call. The constructor order differs
                // from the lookup order above: client comes before context.
                factory.get(
                    OracleServicesFactory(
                        sessionProviderFactory,
                        client,
                        context,
                        tracker,
                        preferences,
                        installStore,
                    )
                )
            }

            3 -> NextReminderKt()
            4 -> GeneralReminderPresenter(
                scope.get(),
                scope.get(),
                scope.get(),
            )

            else -> HabitCustomizationViewModel(scope.get())
        }
    }
}

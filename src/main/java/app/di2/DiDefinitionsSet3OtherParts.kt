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
/**
 * Split from DiDefinitionsSet3: kind 2 (the Oracle service: app/oracle left out with the sign-in part; the platforms module registers the Oracle client with its own definition).
 * Lines kept as they were; left out of the build until those parts compile.
 */
class DiDefinitionsSet3OtherParts(
    @JvmField val caseIndex: Int,
) : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (caseIndex) {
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
            else -> throw IllegalStateException("DiDefinitionsSet3OtherParts: unknown kind $caseIndex")
        }
    }
}

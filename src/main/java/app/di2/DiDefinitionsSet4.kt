package app.di2

import android.content.Context
import app.data.challenge.ChallengeViewRepository
import app.functions.ContextHolder
import app.oracle.OracleDebugMenuFactory
import app.oracle.OracleEndpointProvider
import app.oracle.OracleResultListenerImpl
import app.oracle.OracleService
import app.reminders2.ChallengeReminderPresenter
import app.ui.model.AnalyticsTracker
import app.viewmodel.HabitUnitsGoalViewModel2
import com.brivirel.productive.data.db.DefaultDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import brimedex.Analytics

/**
 * caseIndex selects the built type; indexes above 4 build HabitUnitsGoalViewModel2. The params
 * argument is never read.
 */
class DiDefinitionsSet4(
    @JvmField val caseIndex: Int,
) : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (caseIndex) {
            0 -> {
                val database: DefaultDatabase = scope.get()
                // Same singleton database as the other DAO definitions.
                database.statsDao()
            }

            1 -> ChallengeViewRepository(scope.get())
            2 -> {
                val context: Context = scope.get()
                val oracleService: OracleService = scope.get()
                val tracker: AnalyticsTracker = scope.get()
                val analytics: Analytics = scope.get()
                // Each call builds a fresh OracleResultListenerImpl rather than resolving one.
                OracleEndpointProvider.factory.get(
                    OracleDebugMenuFactory(
                        context,
                        tracker,
                        oracleService,
                        analytics,
                        OracleResultListenerImpl(),
                    )
                )
            }

            // The second argument is looked up by the named scheduler qualifier, the first by type
            // only. Swapping them changes which one is named.
            3 -> ContextHolder(
                scope.get(),
                scope.get(StringQualifier("KOIN_NOTIFICATIONS_SCHEDULER")),
            )

            4 -> ChallengeReminderPresenter(scope.get())
            else -> HabitUnitsGoalViewModel2(scope.get(), scope.get())
        }
    }
}

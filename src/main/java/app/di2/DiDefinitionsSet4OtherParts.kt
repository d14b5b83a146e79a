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
/**
 * Split from DiDefinitionsSet4: kind 2 (the Oracle endpoint provider: app/oracle left out with the sign-in part, brimedex Analytics declared nowhere) (kind 4, ChallengeReminderPresenter, is back in DiDefinitionsSet4).
 * Lines kept as they were; left out of the build until those parts compile.
 */
class DiDefinitionsSet4OtherParts(
    @JvmField val caseIndex: Int,
) : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (caseIndex) {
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
            else -> throw IllegalStateException("DiDefinitionsSet4OtherParts: unknown kind $caseIndex")
        }
    }
}

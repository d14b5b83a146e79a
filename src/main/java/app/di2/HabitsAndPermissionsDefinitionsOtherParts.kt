package app.di2

import android.app.Application
import android.content.Context
import android.os.Build
import app.productive.concierge.Preferences
import app.data.challenge.HabitCompositeRepository
import app.entity.factory.InfoTextFactory
import app.experiments.ExperimentsConfig
import app.flow.FlowWrapper
import app.install.InstallStore
import app.option.None
import app.oracle.OracleEndpointProvider
import app.permission.NotificationsStatus
import app.proposal.ProposalStateStore
import app.settings.ConditionalFlow
import app.ui.model.AnalyticsTracker
import app.util.CursorUtil
import app.viewmodel.EventViewModel
import com.brivirel.productive.data.db.DefaultDatabase
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import pico.init.PicoInitializer
import pico.init.PicoTracker
import reminder.notification.NotificationActions
import reminder.notification.ReminderChannel
import reminder.notification.ReminderNotifier
import reminder.notification.ReminderSettings

/**
 * Koin definitions; [i] selects which one is built.
 */
/**
 * Split from HabitsAndPermissionsDefinitions: the last kind (ProposalStateStore, registered as ProposalSettings), declared nowhere
 * (kinds 2, the Pico tracker, and 6, InfoTextFactory, are back in HabitsAndPermissionsDefinitions).
 * Lines kept as they were; left out of the build until those parts compile.
 */
class HabitsAndPermissionsDefinitionsOtherParts(
    val i: Int
) : (Scope, ParametersHolder) -> Any {

    /**
     * Any index above 7 builds a new ProposalStateStore. Index 1 builds HabitCompositeRepository
     * with no dependencies from the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (i) {
            // The channel, promo actions and status are all taken by qualifier, so each must be
            // registered under exactly the name given here.
            // The notification permission only exists from API 33 on
            else -> ProposalStateStore()
        }
    }
}

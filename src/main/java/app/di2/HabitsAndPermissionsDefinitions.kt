package app.di2

import org.koin.android.ext.koin.androidContext
import android.app.Application
import android.content.Context
import android.os.Build
import app.data.challenge.HabitCompositeRepository
import arrow.core.None
import app.permission.NotificationsStatus
import app.viewmodel.EventViewModel
import com.brivirel.productive.data.db.DefaultDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import app.entity.factory.InfoTextFactory
import reminder.notification.NotificationActions
import reminder.notification.ReminderChannel
import reminder.notification.ReminderNotifier
import reminder.notification.ReminderSettings

/**
 * Koin definitions; [i] selects which one is built.
 */
class HabitsAndPermissionsDefinitions(
    val i: Int
) : (Scope, ParametersHolder) -> Any {

    /**
     * Kinds 2 and the ProposalStateStore kind stand in HabitsAndPermissionsDefinitionsOtherParts;
     * an unknown kind throws.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (i) {
            0 -> (scope.get<DefaultDatabase>()).reminderDao2()
            1 -> HabitCompositeRepository()
            3 -> ReminderNotifier(
                scope.get<Context>(),
                scope.get<ReminderChannel>(StringQualifier("KOIN_HABITS_REMINDERS_CHANNEL_FACTORY")),
                scope.get<ReminderSettings>(),
                scope.get<NotificationActions<Any?>>(StringQualifier("KOIN_FEATURE_PROMO_DATA_FACTORY")),
                scope.get<NotificationsStatus>(StringQualifier("KOIN_NOTIFICATIONS_STATUS")),
                None
            )
            // This yields an Int colour value rather than an object. The resource id is resolved
            // against the context obtained from the scope.
            4 -> scope.androidContext().getColor(2131099759)
            5 -> EventViewModel(
                scope.get<Application>()
            )
            7 -> if(Build.VERSION.SDK_INT >= 33) {
                // Consumers get either one permission or an empty list. Empty means there is no
                // runtime permission to request.
                listOf("android.permission.POST_NOTIFICATIONS")
            } else {
                emptyList<String>()
            }
            6 -> InfoTextFactory(
                scope.get<Context>()
            )
            else -> throw IllegalStateException("HabitsAndPermissionsDefinitions: unknown kind $i")
        }
    }
}

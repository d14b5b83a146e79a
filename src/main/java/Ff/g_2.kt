package Ff

import android.content.Context
import app.permission.NotificationsStatus
import arrow.core.Some
import com.brivirel.productive.data.model.view.ReminderDetailView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import reminder.notification.NotificationActions
import reminder.notification.ReminderActions
import reminder.notification.ReminderChannel
import reminder.notification.ReminderNotifier
import reminder.notification.ReminderSettings

/**
 * Koin definition of the habit reminders publisher ("KOIN_HABIT_REMINDERS_PUBLISHER", the name
 * KoinModuleLambda gives it; declared nowhere, written from that registration): kind 4 builds the
 * [ReminderNotifier] that posts one notification per habit reminder on the habit reminders
 * channel, with the texts of "KOIN_HABIT_REMINDERS_DATA_FACTORY" and the Done/Skip buttons of
 * "KOIN_HABIT_REMINDERS_ACTION_FACTORY".
 */
class g_2(val kind: Int, val flags: Byte) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        4 -> ReminderNotifier(
            scope.get<Context>(),
            scope.get<ReminderChannel>(StringQualifier("KOIN_HABIT_REMINDERS_CHANNEL_FACTORY")),
            scope.get<ReminderSettings>(),
            scope.get<NotificationActions<ReminderDetailView>>(StringQualifier("KOIN_HABIT_REMINDERS_DATA_FACTORY")),
            scope.get<NotificationsStatus>(StringQualifier("KOIN_NOTIFICATIONS_STATUS")),
            Some(scope.get<ReminderActions<ReminderDetailView>>(StringQualifier("KOIN_HABIT_REMINDERS_ACTION_FACTORY"))),
        )
        else -> throw IllegalStateException("g_2: no definition of kind $kind")
    }
}

package Ff

import android.content.Context
import app.permission.NotificationsStatus
import arrow.core.None
import com.brivirel.productive.data.model.view.ChallengeReminderView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import reminder.notification.NotificationActions
import reminder.notification.ReminderChannel
import reminder.notification.ReminderNotifier
import reminder.notification.ReminderSettings

/**
 * Koin definition of the challenges reminders publisher ("KOIN_CHALLENGES_REMINDERS_PUBLISHER", the
 * name KoinModuleLambda gives it; declared nowhere, written from that registration): kind 4 builds
 * the [ReminderNotifier] that posts one notification per due challenge reminder, with the texts and
 * deep link of "KOIN_CHALLENGES_REMINDERS_DATA_FACTORY" (ChallengeReminderPresenter) and no buttons.
 * No challenges channel factory is registered; it posts on the reminders channel that the feature
 * promo publisher uses too ("KOIN_HABITS_REMINDERS_CHANNEL_FACTORY").
 */
class c_2(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        4 -> ReminderNotifier(
            scope.get<Context>(),
            scope.get<ReminderChannel>(StringQualifier("KOIN_HABITS_REMINDERS_CHANNEL_FACTORY")),
            scope.get<ReminderSettings>(),
            scope.get<NotificationActions<ChallengeReminderView>>(StringQualifier("KOIN_CHALLENGES_REMINDERS_DATA_FACTORY")),
            scope.get<NotificationsStatus>(StringQualifier("KOIN_NOTIFICATIONS_STATUS")),
            None,
        )
        else -> throw IllegalStateException("c_2: no definition of kind $kind")
    }
}

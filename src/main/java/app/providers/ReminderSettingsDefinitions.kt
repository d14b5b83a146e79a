package app.providers

import android.content.Context
import app.reminders2.NotificationResources
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of the reminder group summary's look (ReminderSettings): kind 5 builds [NotificationResources]. */
class ReminderSettingsDefinitions(val kind: Int, val flags: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        5 -> NotificationResources(scope.get<Context>())
        else -> throw IllegalStateException("ReminderSettingsDefinitions: no definition of kind $kind")
    }
}

package app.di2

import app.reminders2.HabitReminderCallback
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of the habit reminders publisher's marker: kind 4 builds [HabitReminderCallback]. */
class ReminderMarkerDefinitions(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        4 -> HabitReminderCallback()
        else -> throw IllegalStateException("ReminderMarkerDefinitions: no definition of kind $kind")
    }
}

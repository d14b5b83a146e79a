package app.di2

import android.content.Context
import app.reminders2.HabitReminderActions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of the habit reminder notification's buttons (done, skip): kind 4 builds [HabitReminderActions]. */
class HabitReminderActionDefinitions(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        4 -> HabitReminderActions(scope.get<Context>())
        else -> throw IllegalStateException("HabitReminderActionDefinitions: no definition of kind $kind")
    }
}

/*
 * Maps a definition kind to the object Koin builds for reminder texts; invoke reads only the scope
 * and ignores the parameters.
 */
package app.providers

import android.content.Context
import app.reminders2.ReminderTextFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of the reminder texts: kind 5 builds [ReminderTextFactory]. */
class ReminderTextFactoryDefinitions(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        // scope.get throws when no Context is declared in the scope.
        5 -> ReminderTextFactory(scope.get<Context>())
        else -> throw IllegalStateException("ReminderTextFactoryDefinitions: no definition of kind $kind")
    }
}

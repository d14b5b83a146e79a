package app.di2

import app.schedule.ui.TimeOfDayGate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of the current time of day (TimeOfDayProvider): kind 3 builds [TimeOfDayGate]. */
class TimeOfDayProviderDefinitions(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        3 -> TimeOfDayGate(scope.get())
        else -> throw IllegalStateException("TimeOfDayProviderDefinitions: no definition of kind $kind")
    }
}

package app.di2

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.habit.schedule.StatusResolver
import app.schedule.ui.UnitFormatter
import app.schedule.ui.UnitValueFormatter

// Koin services / view models.

class ServiceDefinitions(val index: Int) : Function2<Scope, ParametersHolder, Any?> {
    /**
     * Each index builds one definition and must match the slot it was registered under. Any index
     * above 3 falls to the else branch and builds InfoTextViewModel. Kinds 1, 3 and the else branch
     * stand in ServiceDefinitionsOtherParts until their classes compile.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        return when (index) {
            0 -> StatusResolver
            2 -> {
                UnitValueFormatter(
                    scope.get<Context>(Context::class, null, null),
                    scope.get<UnitFormatter>(UnitFormatter::class, null, null),
                )
            }
            else -> throw IllegalStateException("ServiceDefinitions: kind $index is in ServiceDefinitionsOtherParts")
        }
    }
}

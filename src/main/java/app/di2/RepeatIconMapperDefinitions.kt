package app.di2

import app.schedule.ui.RepeatIconMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of the repeat choices' view ids: kind 4 builds [RepeatIconMapper]. */
class RepeatIconMapperDefinitions(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        4 -> RepeatIconMapper(scope.get())
        else -> throw IllegalStateException("RepeatIconMapperDefinitions: no definition of kind $kind")
    }
}

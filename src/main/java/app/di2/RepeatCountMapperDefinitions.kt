/*
 * Builds the Koin definition chosen by kind: kind 3 yields a RepeatCountMapper, any other kind
 * throws, and flags is never read.
 */
package app.di2

import app.schedule.ui.RepeatCountMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of the repeat counts: kind 3 builds [RepeatCountMapper]. */
class RepeatCountMapperDefinitions(val kind: Int, val flags: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        // The single constructor argument is resolved unqualified from the scope by its declared
        // type.
        3 -> RepeatCountMapper(scope.get())
        else -> throw IllegalStateException("RepeatCountMapperDefinitions: no definition of kind $kind")
    }
}

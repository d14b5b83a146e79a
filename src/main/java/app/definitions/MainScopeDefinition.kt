package app.definitions

import kotlinx.coroutines.MainScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definitions of the platforms module (StartupActions 2): kind 2 is the platforms' main scope. */
class MainScopeDefinition(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        2 -> MainScope()
        else -> throw IllegalStateException("MainScopeDefinition: unknown kind $kind")
    }
}

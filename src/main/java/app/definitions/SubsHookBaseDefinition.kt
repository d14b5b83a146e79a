package app.definitions

import app.challenge2.ChallengePremiumCheck
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definitions of the platforms module (StartupActions 2): kind 1 is the per-id premium hook (a challenge's lock). */
class SubsHookBaseDefinition(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        1 -> ChallengePremiumCheck(scope.get(), scope.get())
        else -> throw IllegalStateException("SubsHookBaseDefinition: unknown kind $kind")
    }
}

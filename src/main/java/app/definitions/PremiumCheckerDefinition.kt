package app.definitions

import app.premium.PremiumChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions of the platforms module (StartupActions 2): kind 2 is the premium source over the
 * purchase service (PremiumChecker). [variant] is the second constructor argument the registration
 * passes (0); no kind reads it.
 */
class PremiumCheckerDefinition(val kind: Int, val variant: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        2 -> PremiumChecker(scope.get())
        else -> throw IllegalStateException("PremiumCheckerDefinition: unknown kind $kind")
    }
}

package app.definitions

import app.paywall2.PaywallRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definitions of the platforms module (StartupActions 2): kind 3 is the paywall repository (PaywallRepo, the class PaywallRepository). */
class PaywallRepoDefinition(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        3 -> PaywallRepository(scope.get())
        else -> throw IllegalStateException("PaywallRepoDefinition: unknown kind $kind")
    }
}

package app.definitions

import com.dormevan.monopoly.contracts.OraclePurchaseVerifier
import com.dormevan.monopoly.internal.MonopolyImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definitions of the platforms module (StartupActions 2): kind 2 is the purchase service (Monopoly, its purchases verified by the app's server). */
class PurchaseServiceDefinition(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        2 -> MonopolyImpl(OraclePurchaseVerifier(scope.get()))
        else -> throw IllegalStateException("PurchaseServiceDefinition: unknown kind $kind")
    }
}

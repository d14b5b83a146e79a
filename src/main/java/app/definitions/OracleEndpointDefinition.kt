package app.definitions

import app.auth.OracleAuthenticationDataStoreImpl
import app.oracle.OracleEndpointProviderImpl
import oracle.OracleResponseDataStoreImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions of the platforms module (StartupActions 2): kind 2 is the Oracle setup provider
 * (OracleEndpointProvider: OracleEndpointProviderImpl on the Oracle client and the stored setup response).
 */
class OracleEndpointDefinition(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        2 -> OracleEndpointProviderImpl(scope.get(), OracleResponseDataStoreImpl(scope.get())) {
            OracleAuthenticationDataStoreImpl.shared(scope.get())
        }
        else -> throw IllegalStateException("OracleEndpointDefinition: unknown kind $kind")
    }
}

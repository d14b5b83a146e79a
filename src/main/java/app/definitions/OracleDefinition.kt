package app.definitions

import app.auth.OracleAuthenticationDataStoreImpl
import app.auth.OracleAuthenticator
import app.di2.ActionLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions of the platforms module (StartupActions 2): kind 2 is the Oracle sign-in client
 * (com.dormevan.oracle.a_2, the OracleApi: OracleAuthenticator on the app's Oracle client, as
 * EndpointProviderFactory builds it).
 */
class OracleDefinition(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        2 -> OracleAuthenticator(
            scope.get(),
            scope.get(),
            OracleAuthenticationDataStoreImpl.shared(scope.get<android.content.Context>()),
            scope.get(),
            ActionLogger(scope),
            null,
        )
        else -> throw IllegalStateException("OracleDefinition: unknown kind $kind")
    }
}

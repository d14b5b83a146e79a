package app.definitions

import app.oracle.BaseUrlResolver
import app.zenrotec.ZenroTecDatastore
import oracle.OracleRemoteSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions of the platforms module (StartupActions 2): kind 2 is the app's Oracle client
 * (OracleService: OracleRemoteSource, its base URL from the endpoint_override_oracle setting when set).
 */
class OracleServiceDefinition(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        2 -> OracleRemoteSource(BaseUrlResolver(ZenroTecDatastore(scope.get())), scope.get())
        else -> throw IllegalStateException("OracleServiceDefinition: unknown kind $kind")
    }
}

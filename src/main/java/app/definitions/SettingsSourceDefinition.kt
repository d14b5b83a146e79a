package app.definitions

import app.di2.OracleSettingsAdapterProvider
import app.oracle.OracleEndpointProvider
import app.oracle.OracleEndpointProviderImpl
import com.squareup.moshi.Moshi
import mosaic.MosaicAuthStandIn
import oracle2.OracleSettingsEntityStore
import oracle2.OracleSettingsLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions of the platforms module (StartupActions 2): kind 2 is the SettingsSource
 * (OracleSettingsLoader on the setup response the endpoint provider stores, so it sees each new one).
 */
class SettingsSourceDefinition(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        2 -> {
            val endpointProvider = scope.get<OracleEndpointProvider>()
            OracleSettingsLoader(
                OracleSettingsEntityStore(
                    (endpointProvider as OracleEndpointProviderImpl).dataStore,
                    OracleSettingsAdapterProvider(Moshi.Builder().build()).invoke(),
                ),
                endpointProvider,
                scope.get(),
                scope.get(),
                MosaicAuthStandIn,
            )
        }
        else -> throw IllegalStateException("SettingsSourceDefinition: unknown kind $kind")
    }
}

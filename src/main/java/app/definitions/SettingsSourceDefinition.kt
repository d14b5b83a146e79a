package app.definitions

import app.di2.OracleSettingsAdapterProvider
import app.oracle.OracleEndpointProvider
import app.oracle.OracleEndpointProviderImpl
import com.dormevan.oracle.OracleApi
import com.squareup.moshi.Moshi
import oracle2.OracleSettingsEntityStore
import oracle2.OracleSettingsLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions of the platforms module (StartupActions 2): kind 2 is the SettingsSource
 * (OracleSettingsLoader on the setup response the endpoint provider stores, so it sees each new one,
 * and on the Oracle sign-in client, to which it moves a user signed in to the old sign-in).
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
                scope.inject<OracleApi>(),
                scope.get(),
            )
        }
        else -> throw IllegalStateException("SettingsSourceDefinition: unknown kind $kind")
    }
}

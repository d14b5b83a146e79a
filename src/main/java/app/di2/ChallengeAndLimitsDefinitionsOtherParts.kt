package app.di2

import android.content.Context
import app.oracle.EndpointProviderFactory
import app.oracle.OracleService
import app.ui.model.AnalyticsTracker
import com.dormevan.oracle.OracleApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Split from ChallengeAndLimitsDefinitions: kind 2 (the Oracle authenticator), lines kept as they were.
 * Left out of the build until the sign-in part (app/oracle, app/auth) compiles.
 */
class ChallengeAndLimitsDefinitionsOtherParts(
    val i: Int
) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (i) {
            2 -> (OracleApi.OracleApiFactory).get(
                EndpointProviderFactory(
                    scope.get<Context>(),
                    scope.get<OracleService>(),
                    scope.get<AnalyticsTracker>(),
                    ActionLogger(scope),
                    Platforms.OracleSlot()
                )
            )
            else -> throw IllegalStateException("ChallengeAndLimitsDefinitionsOtherParts: unknown kind $i")
        }
    }
}

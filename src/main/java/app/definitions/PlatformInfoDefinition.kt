package app.definitions

import app.config.strings.PremiumConfigProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions of the platforms module (StartupActions 2): kind 2 is the platform config that
 * picks the entry of platforms_config.json (PlatformInfo, the PlatformConfig that PlatformsInitializer
 * takes: PremiumConfigProvider, premium from the "billing.state" flag).
 */
class PlatformInfoDefinition(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        2 -> PremiumConfigProvider(scope.get())
        else -> throw IllegalStateException("PlatformInfoDefinition: unknown kind $kind")
    }
}

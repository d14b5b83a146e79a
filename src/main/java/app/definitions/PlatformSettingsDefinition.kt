package app.definitions

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import platforms.Platforms

/**
 * Koin definitions of the platforms module (StartupActions 2): kind 3 is the platform SDK's settings
 * (PlatformSettings, the name ConfigUtils gives platforms.Platforms).
 */
class PlatformSettingsDefinition(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        3 -> Platforms
        else -> throw IllegalStateException("PlatformSettingsDefinition: unknown kind $kind")
    }
}

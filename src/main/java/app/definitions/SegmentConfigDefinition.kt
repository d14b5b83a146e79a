package app.definitions

import com.brivirel.productive.platforms.houston.SegmentConfigHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Koin definitions of the platforms module (StartupActions 2): kind 1 is the Houston segment config
 * (SegmentConfigHolder, on the app's preferences and the platforms' io scope).
 */
class SegmentConfigDefinition(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        1 -> SegmentConfigHolder(scope.get(), scope.get(named("platforms_io_scope")))
        else -> throw IllegalStateException("SegmentConfigDefinition: unknown kind $kind")
    }
}

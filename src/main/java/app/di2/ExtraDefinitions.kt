package app.di2

import app.feature.FeatureComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Kind switch written from its one registration (FactoryModule): kind 1 builds the
 * FeatureComponent.Entry registered there; any other kind fails.
 */
class ExtraDefinitions(val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        1 -> FeatureComponent.Entry()
        else -> throw IllegalStateException("ExtraDefinitions: unknown kind $kind")
    }
}

package app.di.providers

import app.entity.factory.ChallengeTemplateFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Written from its registration in the mapper module (DispatchFunction3 kind 2): kind 7 builds the ChallengeTemplateFactory. */
class TemplateFactoryDefinition(@JvmField val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        7 -> ChallengeTemplateFactory(scope.get())
        else -> throw IllegalStateException("TemplateFactoryDefinition: unknown kind $kind")
    }
}

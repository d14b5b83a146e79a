package app.di.factories

import app.entity.factory.ChallengePresetFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Written from its registration in the mapper module (DispatchFunction3 kind 2): kind 7 builds the ChallengePresetFactory. */
class PresetFactoryDefinition(@JvmField val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        7 -> ChallengePresetFactory(scope.get())
        else -> throw IllegalStateException("PresetFactoryDefinition: unknown kind $kind")
    }
}

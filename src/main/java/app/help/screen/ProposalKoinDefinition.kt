package app.help.screen

import app.util.SequenceCounter
import app.viewmodel.SplashViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition bodies; [kind] selects the type built: 1 the id sequence (single), 3 the deep
 * link's screen-id parameter name, 5 the splash view model (source from the parameters).
 * Kind 2 (ChallengeSource) and kind 6 (ChallengeFantasticAwardViewModel, preset id from the
 * parameters) join once their classes compile.
 */
class ProposalKoinDefinition(@JvmField val kind: Int, @JvmField val flags: Byte) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = when (kind) {
        1 -> SequenceCounter()
        3 -> "screen_id"
        5 -> SplashViewModel(scope.get(), params.getOrNull(), scope.get(), scope.get(), scope.get(), scope.get())
        else -> throw IllegalArgumentException("ProposalKoinDefinition: no definition of kind $kind")
    }
}

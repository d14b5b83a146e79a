package app.help.screen

import app.util.SequenceCounter
import app.viewmodel.ChallengeFantasticAwardViewModel
import app.viewmodel.SplashViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition bodies; [kind] selects the type built: 1 the id sequence (single), 3 the deep
 * link's screen-id parameter name, 5 the splash view model (source from the parameters), 6 the
 * challenge award screen's view model (ChallengeFantasticAwardViewModel, preset id from the
 * parameters). Kind 2 (ChallengeSource, declared nowhere) joins once its class compiles.
 */
class ProposalKoinDefinition(@JvmField val kind: Int, @JvmField val flags: Byte) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = when (kind) {
        1 -> SequenceCounter()
        3 -> "screen_id"
        5 -> SplashViewModel(scope.get(), params.getOrNull(), scope.get(), scope.get(), scope.get(), scope.get())
        6 -> ChallengeFantasticAwardViewModel(scope.get(), scope.get(), scope.get(), scope.get(), params.get())
        else -> throw IllegalArgumentException("ProposalKoinDefinition: no definition of kind $kind")
    }
}

package app.help.screen

import app.viewmodel.ChallengesTutorialViewModel
import app.viewmodel.StatsViewModel2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition bodies that ScreensModule (SwitchInvoker 3) calls as `app.help.screen.KoinDefinitions(kind, flags)`
 * (declared nowhere; written from those registrations); [kind] selects the type built: 5 the statistics screen's
 * view model (StatsViewModel2, keyed "statisticsViewModel"), 6 the challenges tutorial's (ChallengesTutorialViewModel,
 * on the application and the proposals controller).
 */
class KoinDefinitions(@JvmField val kind: Int, @JvmField val flags: Byte) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = when (kind) {
        5 -> StatsViewModel2(scope.get(), scope.get(), scope.get())
        6 -> ChallengesTutorialViewModel(scope.get(), scope.get())
        else -> throw IllegalArgumentException("KoinDefinitions: no definition of kind $kind")
    }
}

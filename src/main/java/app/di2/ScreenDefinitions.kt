package app.di2

import app.viewmodel.RecordsPageViewModel
import app.viewmodel.WindowSizeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition bodies; [kind] selects the type built: 5 the swipe tutorial's view model
 * (WindowSizeViewModel, keyed "onboardingSwipeViewModel" in ScreensModule), 6 a day's records page
 * (RecordsPageViewModel, "recordsPageViewModel"; the day from the parameters).
 * Kind 3 (ScreenTypeResolver, declared nowhere) joins once its class compiles.
 */
class ScreenDefinitions(@JvmField val kind: Int) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = when (kind) {
        5 -> WindowSizeViewModel(scope.get(), scope.get(), scope.get(), scope.get())
        6 -> RecordsPageViewModel(
            scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
            scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), params.get(),
        )
        else -> throw IllegalArgumentException("ScreenDefinitions: no definition of kind $kind")
    }
}

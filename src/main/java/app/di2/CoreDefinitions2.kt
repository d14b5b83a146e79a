package app.di2

import app.schedule.ui.TimeOfDayChecker
import app.schedule.ui.TimeOfDaySettings
import app.habits.dates.ApiClient
import app.viewmodel.LoginCallbackViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Indices 0..5 build specific objects, and any other index yields the LoginCallbackViewModel it is
 * registered as. Kinds 3 and 5 stand in CoreDefinitions2OtherParts until their classes exist.
 */
class CoreDefinitions2(val feature: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (feature) {
        0 -> ApiClient()
        // Each call returns a new flow starting at false, so state is shared only if the binding
        // caches it.
        1 -> MutableStateFlow(false)
        2 -> "sampleapp"
        4 -> TimeOfDayChecker(scope.get<TimeOfDaySettings>())
        3, 5 -> throw IllegalStateException("CoreDefinitions2: kind $feature is in CoreDefinitions2OtherParts")
        else -> LoginCallbackViewModel()
    }
}

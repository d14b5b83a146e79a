package app.di2

import android.app.Application
import android.content.Context
import app.habits.dates.DateLabelFormatter
import app.decoding.alt.SubscriptionChannel
import app.viewmodel.CounterViewModel
import app.viewmodel.ItemSortViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Indices 0..4 select a binding; every other index, even a negative one, gives a CounterViewModel.
 * Kind 1 stands in ContextDefinitionsOtherParts until its class compiles.
 */
class ContextDefinitions(val challengeName: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (challengeName) {
        0 -> DateLabelFormatter(scope.get<Context>())
        // Returns a plain String, so callers must cast the Any result to String.
        2 -> "subs"
        3 -> SubscriptionChannel(scope.get<Context>())
        1 -> throw IllegalStateException("ContextDefinitions: kind $challengeName is in ContextDefinitionsOtherParts")
        4 -> ItemSortViewModel(scope.get<Application>())
        else -> CounterViewModel(scope.get<Application>())
    }
}

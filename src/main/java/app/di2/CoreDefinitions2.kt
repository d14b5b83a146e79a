package app.di2

import android.app.Application
import app.schedule.ui.TimeOfDayChecker
import app.schedule.ui.TimeOfDaySettings
import app.habits.data.HabitReminderSource
import app.habits.dates.DateLabelFormatter
import app.habits.dates.DefaultDateLabelFormatter
import app.platforms.Holder
import app.platforms.config.PlatformConfig
import app.viewmodel.RemindersViewModel
import app.viewmodel.SimpleViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Indices 0..5 build specific objects, and any other index yields a SimpleViewModel.
 */
class CoreDefinitions2(val feature: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (feature) {
        0 -> DefaultDateLabelFormatter()
        // Each call returns a new flow starting at false, so state is shared only if the binding
        // caches it.
        1 -> MutableStateFlow(false)
        2 -> "sampleapp"
        3 -> Holder(scope.get<PlatformConfig>())
        4 -> TimeOfDayChecker(scope.get<TimeOfDaySettings>())
        5 -> RemindersViewModel(
            scope.get<Application>(),
            scope.get<HabitReminderSource>(),
            scope.get<DateLabelFormatter>()
        )
        else -> SimpleViewModel(scope.get<Application>())
    }
}

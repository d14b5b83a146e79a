package app.di2

import android.app.Application
import app.habit.schedule.StartDateProvider
import app.habits.dates.ApiClient
import app.viewmodel.RecordsPagerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.analytics2.CompositeHabitWriter
import com.brivirel.productive.ui.screens.settings.SettingsViewModel

/**
 * Indices 0..4 pick a binding; any other index builds a SettingsViewModel, which needs Application
 * and CompositeHabitWriter in scope. Kind 3 stands in ViewModelDefinitionsOtherParts until its
 * class exists.
 */
class ViewModelDefinitions(val lastReminded: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (lastReminded) {
        // Builds a new ApiClient per call; CoreDefinitions2 index 0 does the same.
        0 -> ApiClient()
        1 -> StartDateProvider
        2 -> "source"
        4 -> RecordsPagerViewModel(scope.get<Application>())
        3 -> throw IllegalStateException("ViewModelDefinitions: kind $lastReminded is in ViewModelDefinitionsOtherParts")
        else -> SettingsViewModel(scope.get<Application>(), scope.get<CompositeHabitWriter>())
    }
}

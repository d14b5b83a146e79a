package app.di2

import android.app.Application
import app.habit.schedule.StartDateProvider
import app.habits.dates.DefaultDateLabelFormatter
import app.analytics2.CompositeHabitWriter
import app.proposal.ProposalSettings
import app.util.IdSequence
import app.viewmodel.ItemFilterViewModel
import com.brivirel.productive.ui.screens.settings.SettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Indices 0..4 pick a binding; any other index builds a SettingsViewModel, which needs Application
 * and CompositeHabitWriter in scope.
 */
class ViewModelDefinitions(val lastReminded: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (lastReminded) {
        // Builds a new formatter per call; CoreDefinitions2 index 0 does the same.
        0 -> DefaultDateLabelFormatter()
        1 -> StartDateProvider(scope.get<IdSequence>())
        2 -> "source"
        3 -> ProposalSettings()
        4 -> ItemFilterViewModel(scope.get<Application>())
        else -> SettingsViewModel(scope.get<Application>(), scope.get<CompositeHabitWriter>())
    }
}

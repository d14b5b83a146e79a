package app.di2

import android.app.Application
import app.analytics2.CompositeHabitWriter
import app.proposal.ProposalSettings
import com.brivirel.productive.ui.screens.settings.SettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Split from ViewModelDefinitions: kind 3 (ProposalSettings, declared nowhere; the proposals
 * module registers it with another definition), lines kept as they were. Left out of the build.
 */
class ViewModelDefinitionsOtherParts(val lastReminded: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (lastReminded) {
        3 -> ProposalSettings()
        else -> throw IllegalStateException("ViewModelDefinitions: kind $lastReminded")
    }
}

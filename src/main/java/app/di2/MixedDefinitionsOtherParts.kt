package app.di2

import android.app.Application
import app.config.strings.PreferenceStore
import app.database.ProposalDirectory
import app.habits.ResumeHolder
import app.proposal.ProposalsController
import app.purchase.PurchaseLauncher
import app.schedule.TimeOfDayObserver
import app.schedule.ui.TimeOfDaySettings
import app.support.ContextUtil
import app.background.UpdateDetector
import app.viewmodel.WhatsNewViewModel
import com.brivirel.productive.util.proposal.proposals.session.WhatsNew
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Split from MixedDefinitions: kind 1 (ResumeHolder), kind 3 (TimeOfDaySettings with the
 * TimeOfDayObserver list, another version's constructor) and the fallback (ContextUtil), whose
 * classes are declared nowhere and which no module registers, lines kept as they were. Left out of the build until they compile.
 */
class MixedDefinitionsOtherParts(val any: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (any) {
        1 -> ResumeHolder()
        // getAll collects every registered TimeOfDayObserver and passes an empty list when none
        // exist.
        3 -> TimeOfDaySettings(scope.get<Application>(), scope.getAll<TimeOfDayObserver>())
        else -> ContextUtil()
    }
}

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
import app.viewmodel.ChallengesRemindersViewModel
import app.viewmodel.WhatsNewViewModel
import com.brivirel.productive.util.proposal.proposals.session.WhatsNew
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each index builds one dependency; any index outside 0..6 falls back to a new ContextUtil.
 */
class MixedDefinitions(val any: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (any) {
        0 -> Dispatchers.Unconfined
        1 -> ResumeHolder()
        2 -> ProposalDirectory(12, 13)
        // getAll collects every registered TimeOfDayObserver and passes an empty list when none
        // exist.
        3 -> TimeOfDaySettings(scope.get<Application>(), scope.getAll<TimeOfDayObserver>())
        4 -> PreferenceStore()
        5 -> ChallengesRemindersViewModel(
            scope.get<Application>()
        )
        6 -> {
            // The caller must pass a WhatsNew as the first injection parameter; otherwise
            // elementAt fails.
            val whatsNew = parameters.elementAt<WhatsNew>(0, WhatsNew::class)
            WhatsNewViewModel(
                scope.get<Application>(),
                scope.get<UpdateDetector>(),
                scope.get<TimeOfDaySettings>(),
                scope.get<PurchaseLauncher>(),
                scope.get<ProposalsController>(),
                whatsNew
            )
        }
        else -> ContextUtil()
    }
}

/*
 * Chooses one dependency by the integer index given at construction and resolves constructor
 * arguments from the Koin scope on each call. Indices 1 and 3, and any index outside 0..6, throw
 * IllegalStateException instead of building anything. unconfinedDispatcherModule uses index 0.
 */
package app.di2

import android.app.Application
import app.config.strings.PreferenceStore
import app.proposal.ProposalsController
import app.paywall.PaywallLauncher
import app.database.migrations.AddHabitLockMigration
import app.schedule.ui.TimeOfDaySettings
import app.background.UpdateDetector
import app.viewmodel.WhatsNewViewModel
import app.viewmodel.ChallengesRemindersViewModel
import com.brivirel.productive.util.proposal.proposals.session.WhatsNew
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each index builds one dependency; any index outside 0..6 falls back to a new ContextUtil. Kinds
 * 1, 3 and that fallback stand in MixedDefinitionsOtherParts until their classes compile.
 */
class MixedDefinitions(val any: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (any) {
        0 -> Dispatchers.Unconfined
        2 -> AddHabitLockMigration(12, 13)
        4 -> PreferenceStore()
        // The two untyped get() calls take their types by inference from the
        // ChallengesRemindersViewModel constructor parameters.
        5 -> ChallengesRemindersViewModel(
            scope.get<Application>(), scope.get(), scope.get()
        )
        6 -> {
            // The WhatsNew has to be passed as the first definition parameter when the view model
            // is requested.
            val whatsNew = parameters.elementAt<WhatsNew>(0, WhatsNew::class)
            WhatsNewViewModel(
                scope.get<Application>(),
                scope.get<UpdateDetector>(),
                scope.get<TimeOfDaySettings>(),
                scope.get<PaywallLauncher>(),
                scope.get<ProposalsController>(),
                whatsNew
            )
        }
        else -> throw IllegalStateException("MixedDefinitions: kind $any is in MixedDefinitionsOtherParts")
    }
}

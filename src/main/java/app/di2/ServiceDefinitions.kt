package app.di2

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.habit.schedule.StatusResolver
import app.schedule.ui.UnitFormatter
import app.schedule.ui.UnitValueFormatter
import android.app.Application
import app.data.challenge.HabitStatsCounter
import app.analytics2.CompositeHabitWriter
import app.habit.schedule.DailyStatsCounter
import app.paywall.PaywallLauncher
import app.proposal.ProposalsController
import app.schedule.ui.OnboardingStore
import app.config.strings.PreferenceStore
import app.session.SessionTracker
import app.viewmodel.InfoTextViewModel
import app.viewmodel.MainViewModel
import com.brivirel.productive.data.model.InfoTextType
import com.brivirel.productive.data.model.ValidId
import app.data.challenge.InfoTextHolder

// Koin services / view models.

class ServiceDefinitions(val index: Int) : Function2<Scope, ParametersHolder, Any?> {
    /**
     * Each index builds one definition and must match the slot it was registered under. Any index
     * above 3 falls to the else branch and builds InfoTextViewModel. Kind 1 stands in
     * ServiceDefinitionsOtherParts until its classes compile.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        return when (index) {
            0 -> StatusResolver
            2 -> {
                UnitValueFormatter(
                    scope.get<Context>(Context::class, null, null),
                    scope.get<UnitFormatter>(UnitFormatter::class, null, null),
                )
            }
            1 -> throw IllegalStateException("ServiceDefinitions: kind $index is in ServiceDefinitionsOtherParts")
            // Every dependency is resolved from the scope each time this runs, so the view model
            // gets whatever instance each binding's kind yields.
            3 -> MainViewModel(
                scope.get<Application>(Application::class, null, null),
                scope.get<OnboardingStore>(OnboardingStore::class, null, null),
                scope.get<HabitStatsCounter>(HabitStatsCounter::class, null, null),
                scope.get<DailyStatsCounter>(DailyStatsCounter::class, null, null),
                scope.get<CompositeHabitWriter>(CompositeHabitWriter::class, null, null),
                scope.get<PaywallLauncher>(PaywallLauncher::class, null, null),
                scope.get<PreferenceStore>(PreferenceStore::class, null, null),
                scope.get<ProposalsController>(ProposalsController::class, null, null),
                scope.get<SessionTracker>(SessionTracker::class, null, null),
            )
            else -> {
                // Parameters are positional: a ValidId at 0 and an InfoTextType at 1. Swapping
                // them fails the typed lookup.
                val id = params.elementAt<ValidId>(0, ValidId::class)
                val type = params.elementAt<InfoTextType>(1, InfoTextType::class)
                InfoTextViewModel(
                    scope.get<Application>(Application::class, null, null),
                    scope.get<InfoTextHolder>(InfoTextHolder::class, null, null),
                    scope.get<CompositeHabitWriter>(CompositeHabitWriter::class, null, null),
                    id,
                    type,
                )
            }
        }
    }
}

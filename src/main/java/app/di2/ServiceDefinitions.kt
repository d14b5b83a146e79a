package app.di2

import android.app.Application
import android.content.Context
import app.app.platforms.PlatformsSource
import app.data.challenge.HabitStatsCounter
import app.data.challenge.RecordRepository
import app.di.KoinQualifier
import app.di.ParametersHolder
import app.di.Scope
import app.analytics2.CompositeHabitWriter
import app.habit.schedule.DailyStatsCounter
import app.habit.schedule.StatusResolver
import app.paywall.PaywallLauncher
import app.proposal.ProposalsController
import app.schedule.ui.OnboardingStore
import app.schedule.ui.UnitFormatter
import app.schedule.ui.UnitValueFormatter
import app.config.strings.PreferenceStore
import app.session.SessionTracker
import app.viewmodel.InfoTextViewModel
import app.viewmodel.MainViewModel
import com.brivirel.productive.data.model.InfoTextType
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.platforms.houston.SegmentConfigHolder
import kotlinx.coroutines.CoroutineScope

// Koin services / view models.

class ServiceDefinitions(val index: Int) : Function2<Scope, ParametersHolder, Any?> {
    /**
     * Each index builds one definition and must match the slot it was registered under. Any index
     * above 3 falls to the else branch and builds InfoTextViewModel.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        return when (index) {
            0 -> StatusResolver()
            1 -> {
                val source = scope.get<PlatformsSource>(null, PlatformsSource::class, null)
                // The qualifier picks the scope registered as platforms_io_scope; an unqualified
                // lookup would resolve a different CoroutineScope binding or none.
                val ioScope = scope.get<CoroutineScope>(null, CoroutineScope::class, KoinQualifier("platforms_io_scope"))
                SegmentConfigHolder(source, ioScope)
            }
            2 -> {
                UnitValueFormatter(
                    scope.get<Context>(null, Context::class, null),
                    scope.get<UnitFormatter>(null, UnitFormatter::class, null),
                )
            }
            // Every dependency is resolved from the scope each time this runs, so the view model
            // gets whatever instance each binding's kind yields.
            3 -> MainViewModel(
                scope.get<Application>(null, Application::class, null),
                scope.get<OnboardingStore>(null, OnboardingStore::class, null),
                scope.get<HabitStatsCounter>(null, HabitStatsCounter::class, null),
                scope.get<DailyStatsCounter>(null, DailyStatsCounter::class, null),
                scope.get<CompositeHabitWriter>(null, CompositeHabitWriter::class, null),
                scope.get<PaywallLauncher>(null, PaywallLauncher::class, null),
                scope.get<PreferenceStore>(null, PreferenceStore::class, null),
                scope.get<ProposalsController>(null, ProposalsController::class, null),
                scope.get<SessionTracker>(null, SessionTracker::class, null),
            )
            else -> {
                // Parameters are positional: a ValidId at 0 and an InfoTextType at 1. Swapping
                // them fails the typed lookup.
                val id = params.get<ValidId>(0, ValidId::class)
                val type = params.get<InfoTextType>(1, InfoTextType::class)
                InfoTextViewModel(
                    scope.get<Application>(null, Application::class, null),
                    scope.get<RecordRepository>(null, RecordRepository::class, null),
                    scope.get<CompositeHabitWriter>(null, CompositeHabitWriter::class, null),
                    id,
                    type,
                )
            }
        }
    }
}

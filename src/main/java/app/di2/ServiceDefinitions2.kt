package app.di2

import android.app.Application
import android.content.Context
import app.analytics2.CompositeHabitWriter
import app.config.strings.PreferenceStore
import app.data.challenge.ChallengeHolder
import app.data.challenge.ChallengeViewRepository
import app.data.challenge.EntityHolder
import app.data.challenge.HabitCompositeRepository
import app.data.challenge.HabitDataSource
import app.data.challenge.RepositoryPair
import app.habit.schedule.ChallengeRecordBuilder
import app.habit.schedule.ChallengeSyncer
import app.habit.schedule.ChallengeUseCase
import app.habit.schedule.HabitStatsUpdater
import app.habit.schedule.StartDateProvider
import app.habit.schedule.StatusResolver
import app.paywall.PaywallLauncher
import app.proposal.ResourceProvider
import app.schedule.ui.DateTitleFormatter
import app.schedule.ui.OnboardingStore
import app.schedule.ui.TimeOfDayChecker
import app.schedule.ui.UnitFormatter
import app.schedule.ui.UnitValueFormatter
import app.session.SessionTracker
import app.util.IdSequence
import app.util.SequenceCounter
import app.viewmodel.DateTitleViewModel
import app.viewmodel.HabitsRemindersViewModel
import org.threeten.bp.LocalDate

/**
 * Definition bodies for the dependency container; [index] selects which one this instance builds.
 */
class ServiceDefinitions2(@JvmField val index: Int) : Pf.p_2<oi.a_2, li.a_2, Any> {

    /**
     * Each dependency is looked up by class with no qualifier and cast to the constructor's type,
     * so a binding of another type fails here with a ClassCastException.
     */
    override fun invoke(scope: oi.a_2, parameters: li.a_2): Any {
        // Any index other than 0 to 3 falls to the else branch, so an unexpected index builds a
        // DateTitleViewModel instead of failing.
        return when (index) {
            0 -> SequenceCounter()
            1 -> ChallengeSyncer(
                scope.a(null, ChallengeViewRepository::class, null) as ChallengeViewRepository,
                scope.a(null, RepositoryPair::class, null) as RepositoryPair,
                scope.a(null, EntityHolder::class, null) as EntityHolder,
                scope.a(null, IdSequence::class, null) as IdSequence,
                scope.a(null, ChallengeRecordBuilder::class, null) as ChallengeRecordBuilder,
                scope.a(null, ChallengeUseCase::class, null) as ChallengeUseCase,
                scope.a(null, HabitCompositeRepository::class, null) as HabitCompositeRepository
            )
            2 -> ResourceProvider(scope.a(null, Context::class, null) as Context)
            3 -> HabitsRemindersViewModel(
                scope.a(null, Application::class, null) as Application,
                scope.a(null, PreferenceStore::class, null) as PreferenceStore,
                scope.a(null, OnboardingStore::class, null) as OnboardingStore,
                scope.a(null, ChallengeHolder::class, null) as ChallengeHolder,
                scope.a(null, PaywallLauncher::class, null) as PaywallLauncher,
                scope.a(null, CompositeHabitWriter::class, null) as CompositeHabitWriter,
                scope.a(null, com.dormevan.oracle.a_2::class, null) as com.dormevan.oracle.a_2
            )
            else -> {
                // The date is not resolved from the scope: the caller must pass it as parameter 0.
                // It is read before any dependency, so a missing or non-LocalDate value fails
                // first.
                val date = parameters.a(0, LocalDate::class) as LocalDate
                // The caller's date goes in last, after the twelve dependencies resolved from the
                // scope.
                DateTitleViewModel(
                    scope.a(null, Application::class, null) as Application,
                    scope.a(null, CompositeHabitWriter::class, null) as CompositeHabitWriter,
                    scope.a(null, SessionTracker::class, null) as SessionTracker,
                    scope.a(null, HabitStatsUpdater::class, null) as HabitStatsUpdater,
                    scope.a(null, HabitDataSource::class, null) as HabitDataSource,
                    scope.a(null, DateTitleFormatter::class, null) as DateTitleFormatter,
                    scope.a(null, TimeOfDayChecker::class, null) as TimeOfDayChecker,
                    scope.a(null, StartDateProvider::class, null) as StartDateProvider,
                    scope.a(null, UnitFormatter::class, null) as UnitFormatter,
                    scope.a(null, UnitValueFormatter::class, null) as UnitValueFormatter,
                    scope.a(null, StatusResolver::class, null) as StatusResolver,
                    scope.a(null, OnboardingStore::class, null) as OnboardingStore,
                    date
                )
            }
        }
    }
}

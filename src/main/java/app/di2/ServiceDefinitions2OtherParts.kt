package app.di2

import android.app.Application
import android.content.Context
import app.analytics2.CompositeHabitWriter
import app.config.strings.PreferenceStore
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
 * Split from ServiceDefinitions2: kind 1 (ChallengeSyncer, left out with the data part, with
 * EntityHolder, ChallengeUseCase and HabitCompositeRepository declared nowhere) and the else branch
 * (DateTitleViewModel, left out with the Today screen), lines kept as they were. Left out of the
 * build until they compile.
 */
class ServiceDefinitions2OtherParts(@JvmField val index: Int) : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any {
        return when (index) {
            1 -> ChallengeSyncer(
                scope.get<Any?>(ChallengeViewRepository::class, null, null) as ChallengeViewRepository,
                scope.get<Any?>(RepositoryPair::class, null, null) as RepositoryPair,
                scope.get<Any?>(EntityHolder::class, null, null) as EntityHolder,
                scope.get<Any?>(IdSequence::class, null, null) as IdSequence,
                scope.get<Any?>(ChallengeRecordBuilder::class, null, null) as ChallengeRecordBuilder,
                scope.get<Any?>(ChallengeUseCase::class, null, null) as ChallengeUseCase,
                scope.get<Any?>(HabitCompositeRepository::class, null, null) as HabitCompositeRepository
            )
            else -> {
                // The date is not resolved from the scope: the caller must pass it as parameter 0.
                // It is read before any dependency, so a missing or non-LocalDate value fails
                // first.
                val date = parameters.elementAt<Any?>(0, LocalDate::class) as LocalDate
                // The caller's date goes in last, after the twelve dependencies resolved from the
                // scope.
                DateTitleViewModel(
                    scope.get<Any?>(Application::class, null, null) as Application,
                    scope.get<Any?>(CompositeHabitWriter::class, null, null) as CompositeHabitWriter,
                    scope.get<Any?>(SessionTracker::class, null, null) as SessionTracker,
                    scope.get<Any?>(HabitStatsUpdater::class, null, null) as HabitStatsUpdater,
                    scope.get<Any?>(HabitDataSource::class, null, null) as HabitDataSource,
                    scope.get<Any?>(DateTitleFormatter::class, null, null) as DateTitleFormatter,
                    scope.get<Any?>(TimeOfDayChecker::class, null, null) as TimeOfDayChecker,
                    scope.get<Any?>(StartDateProvider::class, null, null) as StartDateProvider,
                    scope.get<Any?>(UnitFormatter::class, null, null) as UnitFormatter,
                    scope.get<Any?>(UnitValueFormatter::class, null, null) as UnitValueFormatter,
                    scope.get<Any?>(StatusResolver::class, null, null) as StatusResolver,
                    scope.get<Any?>(OnboardingStore::class, null, null) as OnboardingStore,
                    date
                )
            }
        }
    }
}

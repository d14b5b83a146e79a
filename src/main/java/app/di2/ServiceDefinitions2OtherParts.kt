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
 * EntityHolder and ChallengeUseCase declared nowhere), lines kept as they were. Left out of the
 * build until it compiles.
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
            else -> throw IllegalStateException("ServiceDefinitions2: kind $index")
        }
    }
}

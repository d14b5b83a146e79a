/*
 * Builds five kinds of object for the dependency container, chosen by index: a SequenceCounter, a
 * ChallengeSyncer, a ResourceProvider and two view models. Any index other than 0 to 3 produces a
 * DateTitleViewModel. Apart from the SequenceCounter, each branch pulls its collaborators from the
 * scope by type, with no qualifiers. Only the fallback reads a caller parameter, a LocalDate.
 */
package app.di2

import android.app.Application
import android.content.Context
import app.analytics2.CompositeHabitWriter
import app.config.strings.PreferenceStore
import app.data.challenge.ChallengeHolderX
import com.dormevan.oracle.OracleApi
import app.paywall.PaywallLauncher
import app.proposal.ResourceProvider
import app.schedule.ui.OnboardingStore
import app.util.SequenceCounter
import app.viewmodel.HabitsRemindersViewModel
import app.data.challenge.HabitDataSource
import app.habit.schedule.HabitStatsUpdater
import app.habit.schedule.StartDateProvider
import app.habit.schedule.StatusResolver
import app.schedule.ui.TimeOfDayChecker
import app.schedule.ui.UnitFormatter
import app.schedule.ui.UnitValueFormatter
import app.session.SessionTracker
import app.viewmodel.DateTitleViewModel
import org.threeten.bp.LocalDate
import app.data.challenge.RecordHolder
import app.data.challenge.ChallengeDaoHolder
import app.data.challenge.ChallengeViewRepository
import app.data.challenge.HabitCompositeRepository
import app.data.challenge.RepositoryPair
import app.habit.schedule.ChallengeSyncer
import app.proposal.ProposalsController
import app.util.IdSequence

/**
 * Definition bodies for the dependency container; [index] selects which one this instance builds.
 */
class ServiceDefinitions2(@JvmField val index: Int) : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {

    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any {
        return when (index) {
            0 -> SequenceCounter()
            // Kotlin evaluates arguments left to right, so the six lookups run in the written
            // order and a failing one stops those after it. The fifth argument is a literal null,
            // not a lookup.
            1 -> ChallengeSyncer(
                scope.get<Any?>(ChallengeViewRepository::class, null, null) as ChallengeViewRepository,
                scope.get<Any?>(RepositoryPair::class, null, null) as RepositoryPair,
                scope.get<Any?>(ChallengeDaoHolder::class, null, null) as ChallengeDaoHolder,
                scope.get<Any?>(IdSequence::class, null, null) as IdSequence,
                // The record builder slot: ChallengeSyncer reads nothing from it (it builds the records itself).
                null,
                scope.get<Any?>(ProposalsController::class, null, null) as ProposalsController,
                scope.get<Any?>(HabitCompositeRepository::class, null, null) as HabitCompositeRepository
            )
            // ResourceProvider gets the container's Context by type, not the Application that the
            // view model branches request.
            2 -> ResourceProvider(scope.get<Any?>(Context::class, null, null) as Context)
            3 -> HabitsRemindersViewModel(
                scope.get<Any?>(Application::class, null, null) as Application,
                scope.get<Any?>(PreferenceStore::class, null, null) as PreferenceStore,
                scope.get<Any?>(OnboardingStore::class, null, null) as OnboardingStore,
                scope.get<Any?>(ChallengeHolderX::class, null, null) as ChallengeHolderX,
                scope.get<Any?>(PaywallLauncher::class, null, null) as PaywallLauncher,
                scope.get<Any?>(CompositeHabitWriter::class, null, null) as CompositeHabitWriter,
                scope.get<Any?>(OracleApi::class, null, null) as OracleApi
            )
            else -> {
                // The fallback needs a LocalDate at position 0. It is read before the twelve
                // lookups below, so a missing date fails without resolving any of them, and it
                // becomes the last constructor argument.
                val date = parameters.elementAt<Any?>(0, LocalDate::class) as LocalDate
                DateTitleViewModel(
                    scope.get<Any?>(Application::class, null, null) as Application,
                    scope.get<Any?>(CompositeHabitWriter::class, null, null) as CompositeHabitWriter,
                    scope.get<Any?>(SessionTracker::class, null, null) as SessionTracker,
                    scope.get<Any?>(HabitStatsUpdater::class, null, null) as HabitStatsUpdater,
                    scope.get<Any?>(HabitDataSource::class, null, null) as HabitDataSource,
                    scope.get<Any?>(RecordHolder::class, null, null) as RecordHolder,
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

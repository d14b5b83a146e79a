/*
 * Builds one of six objects for Koin, picked by the index given at construction. Any index from 5
 * up yields a sorted set of background tasks rather than a single object. Constructor arguments
 * come from the scope by their expected type, and only index 4 reads the call's parameters.
 */
package app.di2

import app.background.BackgroundTask
import app.background.ChallengePromoWorker
import app.background.ChallengesWhatsNewProposal
import app.background.LetterWhatsNewProposal
import app.background.TrendingHabitsWhatsNewProposal
import app.config.strings.PremiumConfigProvider
import app.habit.schedule.HabitStatsUpdater
import app.viewmodel.CalendarViewModel
import app.viewmodel.OneTimeHabitsViewModel
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.ui.screens.new_habit.HabitEditorStateMapper
import java.util.TreeSet
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definitions; [index] selects the one that is built. */
class FactoryDefinitions4(@JvmField val index: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (index) {
        0 -> run {
            // All eight collaborators are resolved from the scope, so each must already be
            // registered or resolution throws when this definition runs.
            HabitStatsUpdater(
                recordScheduler = scope.get(),
                habitRecordScheduler = scope.get(),
                sortOrder = scope.get(),
                startDateProvider = scope.get(),
                habitDataSource = scope.get(),
                statsCounter = scope.get(),
                changeHandler = scope.get(),
                pauseCloser = scope.get(),
            )
        }
        1 -> run {
            PremiumConfigProvider(
                scope.get(),
            )
        }
        2 -> run {
            HabitEditorStateMapper(
                habitSource = scope.get(),
                presetSource = scope.get(),
                contextHolder = scope.get(),
                idGenerator = scope.get(),
            )
        }
        3 -> run {
            OneTimeHabitsViewModel(
                application = scope.get(),
                timeOfDayChecker = scope.get(),
                challengeHolder = scope.get(),
                habitDataSource = scope.get(),
                habitStatsCounter = scope.get(),
                habitWriter = scope.get(),
                dateLabelFormatter = scope.get(),
            )
        }
        4 -> run {
            // The first parameter is destructured as InvalidId, so the caller must pass a value of
            // that type first; a missing or differently typed value makes this throw.
            val (habitId: InvalidId) = params
            CalendarViewModel(
                application = scope.get(),
                habitRepository = scope.get(),
                statusRepositoryRef = scope.get(),
                habitId = habitId,
                false,
            )
        }
        else -> run {
            val tasks = arrayOf<BackgroundTask<*>?>(
                ChallengesWhatsNewProposal(scope.get()),
                ChallengePromoWorker(
                    context = scope.get(),
                    prefsProvider = scope.get(),
                ),
                TrendingHabitsWhatsNewProposal(scope.get()),
                LetterWhatsNewProposal(scope.get()),
            )
            // A TreeSet with no comparator uses natural ordering, so each task must be Comparable.
            // Tasks that compare equal collapse into one entry, and the set would reject a null
            // entry.
            tasks.toCollection(TreeSet())
        }
    }
}

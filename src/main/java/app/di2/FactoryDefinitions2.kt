package app.di2

import app.habit.schedule.HabitVersionScheduler
import app.viewmodel.HabitViewModel
import app.viewmodel.ChallengeCompletionAwardViewModel
import app.sharing.ContextHelper
import com.brivirel.productive.data.model.ValidId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.migration3.ChallengeSeedMigration

/** Koin definitions; [index] selects the one that is built. */
class FactoryDefinitions2(@JvmField val index: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Every dependency is looked up through scope at call time, so the result reflects whatever
     * that scope has registered.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (index) {
        0 -> run {
            HabitVersionScheduler(
                statsCounter = scope.get(),
                idSequence = scope.get(),
                dayBounds = scope.get(),
            )
        }
        4 -> run {
            // The only parameter must be a ValidId.
            val (habitId: ValidId) = params
            HabitViewModel(
                application = scope.get(),
                habitRepository = scope.get(),
                analytics = scope.get(),
                habitId = habitId,
            )
        }
        5 -> run {
            // Parameters are read by position: challengeId first, then rank as an Int. Passing
            // them in the other order fails the typed destructuring. The view model's names: the
            // challenge's preset and its day; the award card is drawn by a ContextHelper (registered
            // nowhere) on the application.
            val (challengeId: ValidId, rank: Int) = params
            ChallengeCompletionAwardViewModel(
                application = scope.get(),
                challengeRepository = scope.get(),
                awardRepository = scope.get(),
                shareRepository = ContextHelper(scope.get()),
                analytics = scope.get(),
                imageRepository = scope.get(),
                preferences = scope.get(),
                subsNavigator = scope.get(),
                presetId = challengeId,
                challengeDuration = rank,
            )
        }
        1, 2, 3 -> throw IllegalStateException("FactoryDefinitions2: kind $index is not built here (see FactoryDefinitions2OtherParts.kt)")
        else -> run {
            // Reached by every index other than 0 to 5 (6 is the mapper module's bundled 11-to-12 step).
            ChallengeSeedMigration(
                presetProvider = scope.get(),
                reminderProvider = scope.get(),
                templateProvider = scope.get(),
                typeConverters = scope.get(),
            )
        }
    }
}

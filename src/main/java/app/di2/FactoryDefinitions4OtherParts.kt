package app.di2

import app.background.BackgroundTask
import app.background.ChallengePromoWorker
import app.background.ChallengesWhatsNewProposal
import app.background.LetterWhatsNewProposal
import app.background.TrendingHabitsWhatsNewProposal
import app.config.strings.PremiumConfigProvider
import app.habit.schedule.HabitStatsUpdater
import app.viewmodel.HabitUnitsGoalViewModel
import app.viewmodel.OneTimeHabitsViewModel
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.ui.screens.new_habit.HabitEditorStateMapper
import java.util.TreeSet
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Split from FactoryDefinitions4: kinds 3 (OneTimeHabitsViewModel, left out in the today part) and 4 (HabitUnitsGoalViewModel, declared nowhere yet; the create part writes it).
 * Lines kept as they were; left out of the build until those classes compile.
 */
class FactoryDefinitions4OtherParts(@JvmField val index: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Indexes 0 to 4 each build one object, and any other value builds the task set.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (index) {
        4 -> run {
            // The only parameter must be an InvalidId.
            val (habitId: InvalidId) = params
            // The trailing false is positional. Kotlin accepts it only because each named argument
            // before it stays in its declared position, so reordering them breaks compilation.
            HabitUnitsGoalViewModel(
                application = scope.get(),
                habitDataSource = scope.get(),
                habitStatsCounter = scope.get(),
                habitId = habitId,
                false,
            )
        }
        else -> throw IllegalStateException("FactoryDefinitions4OtherParts: no definition of kind $index")
    }
}

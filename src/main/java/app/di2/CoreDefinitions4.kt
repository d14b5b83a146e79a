/*
 * Turns an integer kind into one Koin definition body: invoke gets the resolving Scope and
 * ParametersHolder and builds one dependency, resolving its constructor arguments from the scope;
 * unlisted kinds fall to DateViewModel2.
 */
package app.di2

import android.content.Context
import app.analytics2.events.HabitAnalytics
import app.database.migrations.Migration3To4
import app.habit.schedule.RepeatDateCalculator
import app.habit.schedule.RepeatMaskUtils
import app.schedule.ui.ReminderSoundPlayer
import app.session.flow.ReminderWrapper
import app.viewmodel.DateViewModel2
import app.viewmodel.OnboardingSkipViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin definition factory; kind selects which dependency is built.
class CoreDefinitions4(
    @JvmField val kind: Int
) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = when (kind) {
        0 -> Migration3To4(3, 4)
        1 -> {
            // The result is discarded, but resolution still runs, so a missing RepeatMaskUtils
            // definition throws before RepeatDateCalculator is returned.
            scope.get<RepeatMaskUtils>()
            RepeatDateCalculator
        }
        2 -> ReminderWrapper(scope.get())
        3 -> HabitAnalytics(scope.get())
        // The caller must pass a Context as the first injection parameter.
        4 -> ReminderSoundPlayer(parameters.elementAt<Context>(0, Context::class), scope.get(), 2131951635)
        5 -> OnboardingSkipViewModel(scope.get(), scope.get())
        else -> DateViewModel2(scope.get())
    }
}

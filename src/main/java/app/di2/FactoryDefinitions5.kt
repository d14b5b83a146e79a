/*
 * Builds one of seven objects for Koin from the index given at construction. Indexes 1 to 5 each
 * give one class, and any index above 5 yields an UpdateDetector. All arguments are resolved from
 * the scope by type, and the parameters holder is never read.
 */
package app.di2

import app.background.UpdateDetector
import app.di3.ApplicationProvider
import app.viewmodel.HabitsLockViewModel
import app.schedule.ui.UnitFormatter
import app.viewmodel.HabitsRemindersViewModel2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import app.habit.migration.HabitRemindersMigration

/** Koin definitions; [index] selects the one that is built. */
class FactoryDefinitions5(@JvmField val index: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (index) {
        0 -> throw IllegalStateException("FactoryDefinitions5: kind $index waits in FactoryDefinitions5OtherParts.kt")
        2 -> run {
            ApplicationProvider(
                scope.get(),
            )
        }
        3 -> run {
            UnitFormatter(
                context = scope.get(),
                timeOfDaySettings = scope.get(),
            )
        }
        4 -> run {
            HabitsRemindersViewModel2(
                application = scope.get(),
                reminderRepository = scope.get(),
                analytics = scope.get(),
                labelFormatter = scope.get(),
                timeFormatter = scope.get(),
            )
        }
        5 -> run {
            HabitsLockViewModel(
                application = scope.get(),
                proposalsController = scope.get(),
                habitDataSource = scope.get(),
                segmentConfigHolder = scope.get(),
                habitStatsUpdater = scope.get(),
                preferenceStore = scope.get(),
                habitWriter = scope.get(),
            )
        }
        // The when branches are matched by value, so listing 1 after 5 changes nothing; each index
        // reaches exactly one branch.
        1 -> run {
            HabitRemindersMigration(
                ctx = scope.get(),
            )
        }
        else -> run {
            UpdateDetector(
                context = scope.get(),
                prefs = scope.get(StringQualifier("update_prefs")),
                tasks = scope.get(),
            )
        }
    }
}

package app.di2

import app.background.UpdateDetector
import app.di3.ApplicationProvider
import app.habit.migration.HabitRemindersMigration
import app.habit.schedule.HabitStatusSource
import app.schedule.ui.UnitFormatter
import app.viewmodel.HabitsLockViewModel
import app.viewmodel.HabitsRemindersViewModel2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * Split from FactoryDefinitions5: kinds 0 (HabitStatusSource, declared nowhere) and 5 (HabitsLockViewModel, declared nowhere yet; the today part writes it).
 * Lines kept as they were; left out of the build until those classes compile.
 */
class FactoryDefinitions5OtherParts(@JvmField val index: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * None of these definitions read params, so any arguments a caller passes are ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (index) {
        0 -> run {
            HabitStatusSource(
                habitDataSource = scope.get(),
                statusResolver = scope.get(),
            )
        }
        else -> throw IllegalStateException("FactoryDefinitions5OtherParts: no definition of kind $index")
    }
}

/*
 * Builds one of seven objects for Koin, picked by the index fixed at construction: 0 to 5 each
 * give one class, and any other index falls through to DefaultHabits. Every constructor argument
 * is resolved from the scope by its expected type, and the parameters holder is never read, so
 * callers pass none.
 */
package app.di2

import app.database.migrations.Migration11To12
import app.entity.factory.DefaultHabits
import app.habit.schedule.HabitSortOrder
import app.premium.WebLoginPremiumSource
import app.schedule.ui.TimeOfDayGate
import app.viewmodel.CancelSurveyViewModel
import app.viewmodel.EventViewModel2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/** Koin definitions; [index] selects the one that is built. */
class FactoryDefinitions3(@JvmField val index: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (index) {
        0 -> run {
            HabitSortOrder(
                sortOrderSource = scope.get(),
            )
        }
        1 -> run {
            Migration11To12(
                delegate = scope.get(StringQualifier("bundled_migration_11_12")),
            )
        }
        2 -> run {
            WebLoginPremiumSource(
                oracle = scope.get(),
            )
        }
        3 -> run {
            TimeOfDayGate(
                timeOfDayChecker = scope.get(),
            )
        }
        4 -> run {
            EventViewModel2(
                scope.get(),
                scope.get(),
            )
        }
        5 -> run {
            CancelSurveyViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
            )
        }
        else -> run {
            DefaultHabits(
                context = scope.get(),
            )
        }
    }
}

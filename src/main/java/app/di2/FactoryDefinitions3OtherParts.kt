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

/**
 * Split from FactoryDefinitions3: kinds 2 (WebLoginPremiumSource, left out in app/premium), 3 (TimeOfDayGate, declared nowhere) and 5 (CancelSurveyViewModel, left out in the challenges part).
 * Lines kept as they were; left out of the build until those classes compile.
 */
class FactoryDefinitions3OtherParts(@JvmField val index: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * None of these definitions read params, so any arguments a caller passes are ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (index) {
        2 -> run {
            WebLoginPremiumSource(
                oracleApi = scope.get(),
            )
        }
        3 -> run {
            TimeOfDayGate(
                timeOfDayChecker = scope.get(),
            )
        }
        else -> throw IllegalStateException("FactoryDefinitions3OtherParts: no definition of kind $index")
    }
}

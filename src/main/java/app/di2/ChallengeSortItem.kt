package app.di2

import app.viewmodel.CalendarViewModel
import com.brivirel.productive.data.model.InvalidId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition bodies; [kind] selects the type built: 5 the records calendar (CalendarViewModel,
 * keyed "recordsCalendarViewModel" in ScreensModule; asked without parameters, so it is no habit's
 * calendar: InvalidId()'s -1, not new).
 */
class ChallengeSortItem(@JvmField val kind: Int) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = when (kind) {
        5 -> CalendarViewModel(scope.get(), scope.get(), scope.get(), InvalidId(), false)
        else -> throw IllegalArgumentException("ChallengeSortItem: no definition of kind $kind")
    }
}

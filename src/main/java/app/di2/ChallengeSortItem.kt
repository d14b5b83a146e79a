package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition bodies; [kind] selects the type built. Kind 5 (CalendarViewModel for the
 * records calendar, keyed "recordsCalendarViewModel" in ScreensModule) joins once CalendarViewModel compiles.
 */
class ChallengeSortItem(@JvmField val kind: Int) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = when (kind) {
        else -> throw IllegalArgumentException("ChallengeSortItem: no definition of kind $kind")
    }
}

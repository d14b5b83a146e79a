package app.di2

import android.app.Application
import app.habits.data.HabitReminderSource
import app.habits.dates.DateLabelFormatter
import app.platforms.Holder
import app.platforms.config.PlatformConfig
import app.viewmodel.RemindersViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Split from CoreDefinitions2: kinds 3 (Holder) and 5 (RemindersViewModel), whose classes are
 * declared nowhere and which no module registers, lines kept as they were. Left out of the build.
 */
class CoreDefinitions2OtherParts(val feature: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (feature) {
        3 -> Holder(scope.get<PlatformConfig>())
        5 -> RemindersViewModel(
            scope.get<Application>(),
            scope.get<HabitReminderSource>(),
            scope.get<DateLabelFormatter>()
        )
        else -> throw IllegalStateException("CoreDefinitions2: kind $feature")
    }
}

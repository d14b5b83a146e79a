package app.di2

import app.analytics2.CompositeHabitWriter
import app.config.ConfigStore
import app.database.migrations.Migration5To6
import app.habit.schedule.RepeatMaskUtils
import app.reminders2.HabitReminderCallback
import app.schedule.ui.TimeOfDaySettings
import app.viewmodel.LoadingViewModel
import app.viewmodel.ReminderSetupViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * Split from HabitDefinitions3: kind 2 (ConfigStore, declared nowhere; no module registers it),
 * lines kept as they were. Left out of the build.
 */
class HabitDefinitions3OtherParts(
    @JvmField val kind: Int
) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = when (kind) {
        2 -> ConfigStore(p1.get())
        else -> throw IllegalStateException("HabitDefinitions3: kind $kind")
    }
}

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
 * Split from HabitDefinitions3: kind 2 (ConfigStore, declared nowhere; no module registers it) and
 * the else branch (ReminderSetupViewModel, left out with its screen), lines kept as they were. Left
 * out of the build until they compile.
 */
class HabitDefinitions3OtherParts(
    @JvmField val kind: Int
) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = when (kind) {
        2 -> ConfigStore(p1.get())
        else -> ReminderSetupViewModel(
            p1.get(),
            p1.get(qualifier = StringQualifier("reminders_subs_hook")),
            p1.get(),
            p1.get(),
            p1.get(qualifier = StringQualifier("KOIN_NOTIFICATIONS_STATUS"))
        )
    }
}

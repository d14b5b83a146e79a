package app.di2

import app.analytics2.CompositeHabitWriter
import app.database.migrations.Migration5To6
import app.habit.schedule.RepeatMaskUtils
import app.reminders2.HabitReminderCallback
import app.schedule.ui.TimeOfDaySettings
import app.viewmodel.LoadingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import app.viewmodel.ReminderSetupViewModel

// Koin definition factory; kind selects which dependency is built.
class HabitDefinitions3(
    @JvmField val kind: Int
) : Function2<Scope, ParametersHolder, Any?> {
    /**
     * Kinds 0 to 5 each build one type; any other kind builds ReminderSetupViewModel, whose
     * qualifiers share their names with FeatureDefinitions3. Kind 2 stands in
     * HabitDefinitions3OtherParts until its class exists.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = when (kind) {
        // The first argument needs the qualified bundled migration; the second is resolved by
        // type.
        0 -> Migration5To6(scope.get(qualifier = StringQualifier("bundled_migration_5_6")), scope.get())
        1 -> RepeatMaskUtils
        3 -> CompositeHabitWriter(habits = scope.get(), presets = scope.get(), tracker = scope.get())
        4 -> {
            // TimeOfDaySettings is not passed on, but resolving it still throws if no definition
            // exists.
            scope.get<TimeOfDaySettings>()
            HabitReminderCallback()
        }
        5 -> LoadingViewModel(scope.get())
        2 -> throw IllegalStateException("HabitDefinitions3: kind $kind is in HabitDefinitions3OtherParts")
        else -> ReminderSetupViewModel(
            scope.get(),
            scope.get(qualifier = StringQualifier("reminders_subs_hook")),
            scope.get(),
            scope.get(),
            scope.get(qualifier = StringQualifier("KOIN_NOTIFICATIONS_STATUS"))
        )
    }
}

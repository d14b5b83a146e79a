package app.di2

import app.database.migrations.Migration6To7
import app.reminders2.FeaturePromoInterceptor
import app.schedule.ui.TimeOfDaySettings
import app.viewmodel.HabitFormViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

// Koin definition factory; kind selects which dependency is built.
class SettingsDefinitions(
    @JvmField val kind: Int
) : Function2<Scope, ParametersHolder, Any?> {
    /**
     * Kinds 0 to 4 each build one type; any other kind builds HabitFormViewModel. Kinds 1 and 2
     * stand in SettingsDefinitionsOtherParts until their classes compile.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = when (kind) {
        // The qualifier must match the migration's registered name, or resolution throws.
        0 -> Migration6To7(scope.get(qualifier = StringQualifier("bundled_migration_6_7")))
        3 -> TimeOfDaySettings(scope.get())
        4 -> FeaturePromoInterceptor(scope.get(), scope.get())
        1, 2 -> throw IllegalStateException("SettingsDefinitions: kind $kind is in SettingsDefinitionsOtherParts")
        else -> HabitFormViewModel(scope.get())
    }
}

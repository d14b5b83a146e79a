package app.di2

import app.analytics2.NoOpListener
import app.database.migrations.Migration6To7
import app.habit.schedule.HabitScheduleBuilder
import app.reminders2.FeaturePromoInterceptor
import app.schedule.ui.TimeOfDaySettings
import app.viewmodel.HabitFormViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * Split from SettingsDefinitions: kind 1 (HabitScheduleBuilder, declared nowhere; registered as
 * HabitStatsCache, also declared nowhere) and kind 2 (NoOpListener, left out with app/analytics2),
 * lines kept as they were. Left out of the build until they compile.
 */
class SettingsDefinitionsOtherParts(
    @JvmField val kind: Int
) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = when (kind) {
        1 -> HabitScheduleBuilder(p1.get(), p1.get())
        2 -> NoOpListener()
        else -> throw IllegalStateException("SettingsDefinitions: kind $kind")
    }
}

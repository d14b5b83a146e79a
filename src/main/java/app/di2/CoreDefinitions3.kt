/*
 * Builds one of seven kinds of object for the dependency container. invoke matches index against 0
 * to 5 and sends any other value, negative ones included, to a TimePickerViewModel. Indexes 0 to 3
 * construct their object without consulting the scope. Indexes 4 and 5 and the fallback resolve
 * their collaborators from the scope, and only index 4 also reads a caller parameter.
 */
package app.di2

import android.app.Application
import android.content.Context
import app.analytics2.CompositeHabitWriter
import app.config.strings.PreferenceStore
import app.database.migrations.Migration2To3
import app.db.schema.ScheduleUpdateMigration
import app.habit.schedule.HabitDayBounds
import app.paywall.PaywallLauncher
import app.schedule.ui.ReminderSoundPlayer
import app.schedule.ui.TimeOfDaySettings
import app.session.SessionTracker
import app.viewmodel.OnboardingBuildingViewModel
import app.viewmodel.TimePickerViewModel
import kotlinx.coroutines.MainScope

/**
 * Definition bodies for the dependency container; [index] selects which one this instance builds.
 */
class CoreDefinitions3(@JvmField val index: Int) : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {

    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any {
        return when (index) {
            0 -> Migration2To3(ScheduleUpdateMigration())
            1 -> HabitDayBounds()
            2 -> MainScope()
            3 -> SessionTracker.getInstance()
            4 -> {
                // Index 4 needs the caller to pass a Context as parameter 0. That parameter is
                // read before TimeOfDaySettings is resolved, so a missing or wrongly typed value
                // throws before any lookup.
                val context = parameters.elementAt<Any?>(0, Context::class) as Context
                ReminderSoundPlayer(context, scope.get<Any?>(TimeOfDaySettings::class, null, null) as TimeOfDaySettings, 2131951636)
            }
            5 -> OnboardingBuildingViewModel(
                scope.get<Any?>(Application::class, null, null) as Application,
                scope.get<Any?>(PreferenceStore::class, null, null) as PreferenceStore,
                scope.get<Any?>(PaywallLauncher::class, null, null) as PaywallLauncher,
                scope.get<Any?>(CompositeHabitWriter::class, null, null) as CompositeHabitWriter
            )
            else -> TimePickerViewModel(scope.get<Any?>(Application::class, null, null) as Application)
        }
    }
}

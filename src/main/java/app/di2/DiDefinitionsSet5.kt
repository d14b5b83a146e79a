/*
 * Builds one container object per invocation, with caseIndex choosing the type and each dependency
 * resolved from the scope by type; case 0 asks the DefaultDatabase for presetSource() and
 * constructs nothing itself.
 */
package app.di2

import app.config.strings.PlatformsInitializer
import app.data.challenge.RecordHolder
import app.reminders.AlarmScheduler
import app.reminders2.HabitReminderPresenter
import app.viewmodel.HabitFiniteGoalViewModel
import com.brivirel.productive.data.db.DefaultDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

class DiDefinitionsSet5(
    @JvmField val caseIndex: Int,
) : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // No index throws here: every caseIndex outside 0 to 4 builds HabitFiniteGoalViewModel.
        return when (caseIndex) {
            0 -> {
                val database: DefaultDatabase = scope.get()
                database.presetSource()
            }

            1 -> RecordHolder(scope.get())
            // Only the fourth argument uses a qualifier, "deep_link_scheme_key"; the others
            // resolve by type alone.
            2 -> PlatformsInitializer(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(StringQualifier("deep_link_scheme_key")),
                scope.get(),
                scope.get(),
            )

            3 -> AlarmScheduler(scope.get())
            4 -> HabitReminderPresenter(scope.get())
            else -> HabitFiniteGoalViewModel(scope.get(), scope.get())
        }
    }
}

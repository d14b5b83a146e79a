package app.di2

import app.database.migrations.Migration9To10
import app.habit.schedule.ScheduleEngine
import androidx.room.migration.Migration
import app.reminders.ReminderScheduler
import app.scope.getApplication
import app.legal3.AnalyticsTrackersSetup
import app.viewmodel.HabitUnitsGoalViewModel
import com.brivirel.productive.data.model.InvalidId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * caseIndex selects the built type; indexes outside 0 to 4 fall through to
 * HabitUnitsGoalViewModel, which always receives InvalidId() and false. The params argument is
 * never read.
 */
/**
 * Split from DiDefinitionsSet2: kinds 1 (ScheduleEngine, declared nowhere) and the last (HabitUnitsGoalViewModel, declared nowhere).
 * Lines kept as they were; left out of the build until those parts compile.
 */
class DiDefinitionsSet2OtherParts(
    @JvmField val caseIndex: Int,
) : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (caseIndex) {
            1 -> ScheduleEngine(scope.get(), scope.get())
            else -> HabitUnitsGoalViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                InvalidId(),
                false
            )
        }
    }
}

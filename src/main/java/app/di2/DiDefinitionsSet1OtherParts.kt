package app.di2

import app.database.migrations.Migration8To9
import app.habit.schedule.ScheduleDefaults
import androidx.room.migration.Migration
import app.schedule.ui.ScheduleAdapter
import app.viewmodel.PopupControllerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * Builds one of several types for the container; caseIndex picks which, and any index other than 0
 * to 3 builds PopupControllerViewModel. The params argument is never read.
 */
/**
 * Split from DiDefinitionsSet1: kind 1 (ScheduleDefaults, registered as HabitDefinitionSource: both declared nowhere) and 3 (ScheduleAdapter, declared nowhere).
 * Lines kept as they were; left out of the build until those parts compile.
 */
class DiDefinitionsSet1OtherParts(
    @JvmField val caseIndex: Int,
) : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (caseIndex) {
            1 -> ScheduleDefaults()
            3 -> ScheduleAdapter(
                scope.get(),
                scope.get()
            )

            else -> throw IllegalStateException("DiDefinitionsSet1OtherParts: unknown kind $caseIndex")
        }
    }
}

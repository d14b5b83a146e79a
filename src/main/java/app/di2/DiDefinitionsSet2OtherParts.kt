package app.di2

import android.content.Context
import app.productive.concierge.ConciergeInitializer
import app.productive.concierge.Preferences
import app.concierge.UserSessionImpl
import app.database.migrations.Migration9To10
import app.habit.schedule.ScheduleEngine
import androidx.room.migration.Migration
import app.reminders.ReminderScheduler
import app.scope.getApplication
import app.legal3.AnalyticsTrackersSetup
import app.ui.model.AnalyticsTracker
import app.viewmodel.HabitUnitsGoalViewModel
import com.brivirel.productive.data.model.InvalidId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import brimedex.Analytics

/**
 * caseIndex selects the built type; indexes outside 0 to 4 fall through to
 * HabitUnitsGoalViewModel, which always receives InvalidId() and false. The params argument is
 * never read.
 */
/**
 * Split from DiDefinitionsSet2: kinds 1 (ScheduleEngine, declared nowhere), 2 (the concierge preferences: app.productive.concierge left out, brimedex Analytics declared nowhere), 3 (ReminderScheduler, left out in the reminders part) and the last (HabitUnitsGoalViewModel, declared nowhere).
 * Lines kept as they were; left out of the build until those parts compile.
 */
class DiDefinitionsSet2OtherParts(
    @JvmField val caseIndex: Int,
) : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (caseIndex) {
            1 -> ScheduleEngine(scope.get(), scope.get())
            2 -> {
                val context: Context = scope.get()
                val analytics: Analytics = scope.get()
                val tracker: AnalyticsTracker = scope.get()
                // Each call passes a fresh UserSessionImpl instead of one from the scope.
                Preferences.factory.get(
                    ConciergeInitializer(
                        context,
                        UserSessionImpl(),
                        tracker,
                        analytics
                    )
                )
            }

            3 -> ReminderScheduler(scope.get(), scope.get())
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

package app.di2

import app.data.challenge.RecordHolder
import app.migration3.HabitIconMigration
import app.schedule.ui.RepeatLabelFormatter
import app.tasks.TaskLauncher
import app.viewmodel.DaysViewModel
import app.viewmodel.RecordsViewModel
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.ui.screens.today.RecordsForceOpen
import legal.LegalModule
import legal.LegalModuleDependencies
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import brimedex.Analytics

/**
 * Split from FactoryDefinitions1: kinds 2 (LegalModule through LegalModuleDependencies, TaskLauncher and brimedex.Analytics, declared nowhere; the compiled legal.LegalModule is another version), 3 (RepeatLabelFormatter, declared nowhere) and 4 (RecordsViewModel, left out in the today part).
 * Lines kept as they were; left out of the build until those classes compile.
 */
class FactoryDefinitions1OtherParts(@JvmField val index: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Any index outside 0 to 5, negatives included, falls through to the last branch. The result
     * is typed Any, so the caller must cast it to the type registered for that index.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (index) {
        2 -> run {
            // Resolved once so that the TaskLauncher and the dependencies object get the same
            // Analytics instance.
            val analytics: Analytics = scope.get()
            LegalModule.holder.get(
                LegalModuleDependencies(
                    androidContext = scope.get(),
                    oracleEndpoint = scope.get(),
                    oracleService = scope.get(),
                    analyticsTracker = scope.get(),
                    segment = scope.get(),
                    taskLauncher = TaskLauncher(analytics, 2),
                    analytics = analytics,
                ),
            )
        }
        3 -> run {
            RepeatLabelFormatter(
                context = scope.get(),
                mapper = scope.get(),
                dateLabelFormatter = scope.get(),
            )
        }
        else -> throw IllegalStateException("FactoryDefinitions1OtherParts: no definition of kind $index")
    }
}

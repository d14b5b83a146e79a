package app.di2

import app.data.challenge.ChallengeViewRepository
import app.functions.ContextHolder
import app.reminders2.ChallengeReminderPresenter
import com.brivirel.productive.data.db.DefaultDatabase
import app.viewmodel.HabitUnitsGoalViewModel2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * caseIndex selects the built type; kind 2 stands in
 * DiDefinitionsSet4OtherParts, 4 builds ChallengeReminderPresenter, 5 (the registered kind) builds HabitUnitsGoalViewModel2, and an unknown kind throws. The params argument is never read.
 */
class DiDefinitionsSet4(
    @JvmField val caseIndex: Int,
) : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (caseIndex) {
            0 -> {
                val database: DefaultDatabase = scope.get()
                // Same singleton database as the other DAO definitions.
                database.statsDao()
            }

            1 -> ChallengeViewRepository(scope.get())

            // The second argument is looked up by the named scheduler qualifier, the first by type
            // only. Swapping them changes which one is named.
            3 -> ContextHolder(
                scope.get(),
                scope.get(StringQualifier("KOIN_NOTIFICATIONS_SCHEDULER")),
            )

            4 -> ChallengeReminderPresenter(scope.get())

            5 -> HabitUnitsGoalViewModel2(scope.get(), scope.get())
            else -> throw IllegalStateException("DiDefinitionsSet4: unknown kind $caseIndex")
        }
    }
}

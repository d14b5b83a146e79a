package app.di2

import app.data.challenge.ChallengeViewRepository
import app.functions.ContextHolder
import com.brivirel.productive.data.db.DefaultDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * caseIndex selects the built type; kinds 2, 4 and the HabitUnitsGoalViewModel2 kind stand in
 * DiDefinitionsSet4OtherParts, and an unknown kind throws. The params argument is never read.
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

            else -> throw IllegalStateException("DiDefinitionsSet4: unknown kind $caseIndex")
        }
    }
}

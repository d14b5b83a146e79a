/*
 * Builds one dependency per call according to variant. It casts the first argument to a Koin Scope
 * and the second to a ParametersHolder before branching. Variants 0, 1, 4 and 5 build objects, and
 * any other variant throws IllegalStateException.
 */
package app.di2

import app.data.query.PresetDao
import app.data.challenge.DailyCountHolder
import com.brivirel.productive.data.db.DefaultDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import android.app.Application
import app.migration3.CategorySortOrderFix as VersionMigration
import app.viewmodel.ChallengeInviteViewModel
import com.brivirel.productive.data.model.ValidId

/** Definition bodies chosen by [variant]; kinds 2, 3, 5 and 6 stand in HabitDefinitionsOtherParts. */
class HabitDefinitions(@JvmField val variant: Int) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        val scope = first as Scope
        // Both casts run for every variant. So variants 0, 1 and 5, which never read params, still
        // fail unless second is a ParametersHolder.
        val params = second as ParametersHolder
        when (variant) {
            0 -> return scope.get<DefaultDatabase>().habitRecordDao2()
            1 -> {
                val recordDao = scope.get<PresetDao>()
                return DailyCountHolder(recordDao)
            }
            4 -> {
                // Registered as ChallengeInviteViewModel: the parameters are the fragment's
                // presetId and source, in that order.
                val id = params.component1<ValidId>()
                // The type is nullable, so a null source passes through to the view model.
                val text = params.component2<String?>()
                return ChallengeInviteViewModel(scope.get<Application>(), scope.get(), scope.get(), scope.get(), id, text)
            }
            // This branch reads neither scope nor params. The two numbers are fixed here.
            5 -> return VersionMigration(6, 7)
            else -> throw IllegalStateException("HabitDefinitions: unknown kind $variant")
        }
    }
}

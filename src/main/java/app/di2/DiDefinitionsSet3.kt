package app.di2

import app.db.schema.TypeConverters
import app.productive.mapping.NextReminderKt
import app.reminders2.GeneralReminderPresenter
import com.brivirel.productive.data.db.DefaultDatabase
import app.viewmodel.StatsViewModel as HabitCustomizationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * caseIndex selects the built type; kind 2 stands in
 * DiDefinitionsSet3OtherParts, 5 (the registered kind) builds HabitCustomizationViewModel, and an unknown kind throws. The params argument is never read.
 */
class DiDefinitionsSet3(
    @JvmField val caseIndex: Int,
) : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (caseIndex) {
            0 -> {
                val database: DefaultDatabase = scope.get()
                // Returns a DAO from the database registered as a Singleton in
                // DatabaseModuleDefinitions, so every DAO comes from that one instance.
                database.scheduleUpdateDao()
            }

            // This is the unqualified definition registered first in DatabaseModuleDefinitions.
            1 -> TypeConverters()

            3 -> NextReminderKt()
            4 -> GeneralReminderPresenter(
                scope.get(),
                scope.get(),
                scope.get(),
            )

            5 -> HabitCustomizationViewModel(scope.get())
            else -> throw IllegalStateException("DiDefinitionsSet3: unknown kind $caseIndex")
        }
    }
}

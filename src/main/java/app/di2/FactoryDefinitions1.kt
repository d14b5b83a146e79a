package app.di2

import app.data.challenge.RecordHolder
import app.legal.OracleLegalAcceptanceManager
import app.migration3.HabitIconMigration
import app.privacy.PrivacySettingsRepositoryImpl
import app.privacy.TrackerManager
import app.viewmodel.DaysViewModel
import app.viewmodel.RecordsViewModel
import com.brivirel.productive.data.db.DefaultDatabase
import com.brivirel.productive.ui.screens.today.RecordsForceOpen
import legal.LegalModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definitions; [index] selects the one that is built. */
class FactoryDefinitions1(@JvmField val index: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Any index outside 0 to 5, negatives included, falls through to the last branch. The result
     * is typed Any, so the caller must cast it to the type registered for that index.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (index) {
        0 -> run {
            scope.get<DefaultDatabase>().reminderCountDao()
        }
        1 -> run {
            RecordHolder(
                dao = scope.get(),
            )
        }
        2 -> run {
            // The compiled legal.LegalModule, built as its callers build it: the trackers' consents
            // from the privacy settings, the legal documents from the Oracle setup (the holder-built
            // version with LegalModuleDependencies waits in FactoryDefinitions1OtherParts).
            LegalModule(
                trackerManager = TrackerManager(PrivacySettingsRepositoryImpl(scope.get())),
                acceptanceManager = OracleLegalAcceptanceManager(scope.get(), scope.get()),
            )
        }
        3 -> throw IllegalStateException("FactoryDefinitions1: kind $index waits in FactoryDefinitions1OtherParts.kt")
        4 -> run {
            // Parameters are read by position, so the first one passed must be a RecordsForceOpen.
            val (forceOpen: RecordsForceOpen) = params
            RecordsViewModel(
                application = scope.get(),
                preferenceStore = scope.get(),
                forceOpen = forceOpen,
            )
        }
        5 -> run {
            // The second parameter is read but not passed on.
            val (habitId: Int, isCustom: Boolean) = params
            // habitId is read from the first position, so callers must pass the Int before the
            // Boolean.
            DaysViewModel(
                scope.get(),
                habitId,
            )
        }
        else -> run {
            HabitIconMigration(10, 11)
        }
    }
}

package app.di2

import app.database.migrations.Migration8To9
import androidx.room.migration.Migration
import app.viewmodel.PopupControllerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import brimedex.Analytics
import brimedex.AnalyticsImpl

/**
 * Builds one of several types for the container; caseIndex picks which. Kind 2 builds the debug menu (brimedex Analytics); kinds 1
 * and 3 stand in DiDefinitionsSet1OtherParts; 4 (the registered kind) builds PopupControllerViewModel; an unknown kind throws. The params argument is never read.
 */
class DiDefinitionsSet1(
    @JvmField val caseIndex: Int,
) : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (caseIndex) {
            0 -> {
                // Looked up by the bundled 8→9 qualifier, not by type, so resolution fails unless
                // a Migration is bound under that exact name.
                val bundledMigration: Migration = scope.get(StringQualifier("bundled_migration_8_9"))
                Migration8To9(bundledMigration)
            }

            // A new StoreHolder is created on every call rather than resolved from the scope.
            2 -> Analytics.factory.get(
                AnalyticsImpl(
                    scope.get(),
                    StoreHolder(),
                    scope.get<app.ui.model.AnalyticsTracker>()
                )
            )

            4 -> PopupControllerViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
            )
            else -> throw IllegalStateException("DiDefinitionsSet1: unknown kind $caseIndex")
        }
    }
}

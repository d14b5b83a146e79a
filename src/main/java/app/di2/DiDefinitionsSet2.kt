/*
 * Builds container objects with caseIndex choosing the type, resolving most dependencies from the
 * scope by type. Case 0 wraps a bundled Migration in Migration9To10, case 2 hands a new
 * ConciergeInitializer to Preferences.factory, case 4 builds AnalyticsTrackersSetup, and case 3
 * builds ReminderScheduler.
 */
package app.di2

import android.content.Context
import app.concierge.UserSessionImpl
import app.database.migrations.Migration9To10
import brimedex.Analytics
import app.productive.concierge.ConciergeInitializer
import app.productive.concierge.Preferences
import app.ui.model.AnalyticsTracker
import androidx.room.migration.Migration
import org.koin.android.ext.koin.androidApplication as getApplication
import app.legal3.AnalyticsTrackersSetup
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import app.reminders.ReminderScheduler

/**
 * caseIndex selects the built type; kind 1 and the HabitUnitsGoalViewModel kind stand in
 * DiDefinitionsSet2OtherParts, and an unknown kind throws. The params argument is never read.
 */
class DiDefinitionsSet2(
    @JvmField val caseIndex: Int,
) : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (caseIndex) {
            0 -> {
                // Resolution fails if no Migration is registered under this exact qualifier
                // string.
                val bundledMigration: Migration = scope.get(StringQualifier("bundled_migration_9_10"))
                Migration9To10(bundledMigration)
            }

            2 -> {
                val context: Context = scope.get()
                val analytics: Analytics = scope.get()
                val tracker: AnalyticsTracker = scope.get()
                // UserSessionImpl is constructed here instead of being resolved, so each
                // invocation gets its own session object.
                Preferences.factory.get(
                    ConciergeInitializer(
                        context,
                        UserSessionImpl(),
                        tracker,
                        analytics
                    )
                )
            }

            // getApplication is Koin's androidApplication(), which needs the Android context to
            // have been given to Koin at startup.
            4 -> AnalyticsTrackersSetup(
                scope.getApplication(),
                scope.get(),
                scope.get()
            )

            3 -> ReminderScheduler(scope.get(), scope.get())
            else -> throw IllegalStateException("DiDefinitionsSet2: unknown kind $caseIndex")
        }
    }
}

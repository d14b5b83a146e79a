/*
 * Builds migration, check, listener and view model objects for the dependency container, chosen by
 * index. Index 0 wraps a qualified Migration in Migration1To2, and index 1 needs nothing from the
 * scope. Indexes 2 to 4 resolve their collaborators by type. The fallback combines two caller
 * parameters with two resolved collaborators to make a month-mode CalendarStateViewModel.
 */
package app.di2

import androidx.room.migration.Migration
import android.app.Application
import android.content.Context
import app.data.challenge.HabitDataSource
import app.habit.schedule.HabitStatsUpdater
import app.schedule.ui.VacationModeListener
import app.analytics2.CompositeHabitWriter
import app.analytics2.TriggerListProvider
import app.config.strings.PreferenceStore
import app.database.migrations.Migration1To2
import app.paywall.PaywallLauncher
import app.challenge2.PremiumSegmentCheck
import com.brivirel.productive.platforms.houston.SegmentConfigHolder
import app.viewmodel.NavigationViewModel
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.brivirel.productive.data.model.InvalidId
import app.viewmodel.CalendarStateViewModel
import app.data.challenge.HabitStatsCounter

/**
 * Definition bodies for the dependency container; [index] selects which one this instance builds.
 */
class FeatureDefinitions2(@JvmField val index: Int) : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {

    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any {
        // Indexes 0 to 4 each select a branch, and every other value builds the month-mode
        // CalendarStateViewModel.
        return when (index) {
            0 -> {
                // The wrapped Migration is requested under bundled_migration_1_2. That name
                // differs from the migration_1_2 qualifier the database builder in
                // DataModuleDefinitions asks for.
                val migration = scope.get<Any?>(Migration::class, org.koin.core.qualifier.StringQualifier("bundled_migration_1_2"), null) as Migration
                Migration1To2(migration)
            }
            // when matches branches by value, so listing 2 before 1 changes nothing and each index
            // still reaches its own branch.
            2 -> {
                val preferenceStore = scope.get<Any?>(PreferenceStore::class, null, null) as PreferenceStore
                val segmentConfigHolder = scope.get<Any?>(SegmentConfigHolder::class, null, null) as SegmentConfigHolder
                PremiumSegmentCheck(preferenceStore, segmentConfigHolder)
            }
            1 -> TriggerListProvider()
            // VacationModeListener receives the stats updater, the habit source and the writer
            // along with the Context, all four resolved by type without a qualifier.
            3 -> {
                val context = scope.get<Any?>(Context::class, null, null) as Context
                val statsUpdater = scope.get<Any?>(HabitStatsUpdater::class, null, null) as HabitStatsUpdater
                val habitSource = scope.get<Any?>(HabitDataSource::class, null, null) as HabitDataSource
                val habitWriter = scope.get<Any?>(CompositeHabitWriter::class, null, null) as CompositeHabitWriter
                VacationModeListener(context, statsUpdater, habitSource, habitWriter)
            }
            4 -> {
                val application = scope.get<Any?>(Application::class, null, null) as Application
                val preferenceStore = scope.get<Any?>(PreferenceStore::class, null, null) as PreferenceStore
                val paywallLauncher = scope.get<Any?>(PaywallLauncher::class, null, null) as PaywallLauncher
                val habitWriter = scope.get<Any?>(CompositeHabitWriter::class, null, null) as CompositeHabitWriter
                NavigationViewModel(application, preferenceStore, paywallLauncher, habitWriter)
            }
            else -> {
                // The fallback needs an InvalidId at position 0 and a Boolean at position 1, both
                // read before any lookup. A null or missing flag throws at the cast rather than
                // defaulting to false.
                val id = parameters.elementAt<Any?>(0, InvalidId::class) as InvalidId
                val booleanValue = parameters.elementAt<Any?>(1, Boolean::class) as Boolean
                val application = scope.get<Any?>(Application::class, null, null) as Application
                val statsCounter = scope.get<Any?>(HabitStatsCounter::class, null, null) as HabitStatsCounter
                val mode = CalendarMode.MONTHS
                CalendarStateViewModel(application, statsCounter, id, booleanValue, mode)
            }
        }
    }
}

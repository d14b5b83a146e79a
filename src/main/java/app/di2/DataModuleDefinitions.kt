/*
 * Builds several objects for the dependency container, chosen by index. They are the app's Room
 * database, a CybeVikSessionObserver, an AnalyticsTriggerConsumer, a ChallengePremiumCheck, a
 * HoustonCoroutineScope and two view models. The database branch assembles a Room builder from a
 * bundled asset, a callback taken from the container and thirteen migrations looked up by string
 * qualifier. The other branches resolve their collaborators from the scope by type, a few under
 * string qualifiers. Branch 5 also takes two caller parameters and passes them last to its view
 * model.
 */
package app.di2

import android.content.Context
import app.cybevik.CybeVikSessionObserver
import app.session.SessionTracker
import com.brivirel.productive.data.db.DefaultDatabase
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.android.ext.koin.androidContext
import android.app.Application
import app.analytics2.AnalyticsTriggerConsumer
import app.analytics2.CompositeHabitWriter
import app.data.challenge.HabitDataSource
import app.config.strings.PreferenceStore
import app.data.challenge.HabitStatsCounter
import app.habit.schedule.HabitStatsUpdater
import app.permission.NotificationsStatus
import app.proposal.ProposalsController
import app.proposal.HoustonCoroutineScope
import app.schedule.ui.OnboardingStore
import com.brivirel.productive.platforms.houston.SegmentConfigHolder
import app.schedule.ui.TimeOfDaySettings
import app.schedule.ui.UnitFormatter
import app.viewmodel.CalendarStateViewModel
import app.viewmodel.OnboardingCreateViewModel
import com.brivirel.productive.data.model.InvalidId
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.ui.screens.new_habit.HabitEditorStateMapper
import com.prolificinteractive.materialcalendarview.CalendarMode
import app.challenge2.ChallengePremiumCheck
import app.data.challenge.ChallengeViewRepository

/**
 * Definition bodies for the dependency container; [index] selects which one this instance builds.
 */
class DataModuleDefinitions(@JvmField val index: Int) : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {

    /**
     * Indexes 0 to 5 each select a branch. Any other index, negative ones included, builds the
     * week-mode CalendarStateViewModel at the end.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any {
        return when (index) {
            0 -> {
                // The builder ties the database to a file named default-db, opened with the
                // Context the container holds. scope.androidContext() throws if the container was
                // started without one.
                val builder: RoomDatabase.Builder<DefaultDatabase> = Room.databaseBuilder(scope.androidContext(), DefaultDatabase::class.java, "default-db")
                // prepopulated database shipped with the app
                builder.createFromAsset("bundled.db")
                // The callback is looked up with no qualifier, so an unqualified
                // RoomDatabase.Callback must be registered or get throws.
                val callback = scope.get<Any?>(RoomDatabase.Callback::class, null, null) as RoomDatabase.Callback
                builder.addCallback(callback)
                // Each Migration is found by a string qualifier that must match its registration
                // exactly. Room ignores both the qualifier and the order of these calls. It chains
                // migrations by each object's startVersion and endVersion, so upgrading from 3 to
                // 14 runs the objects whose versions step 3 to 4 through 13 to 14, in version
                // order.
                builder.addMigrations(scope.get<Any?>(Migration::class, org.koin.core.qualifier.StringQualifier("migration_1_2"), null) as Migration)
                builder.addMigrations(scope.get<Any?>(Migration::class, org.koin.core.qualifier.StringQualifier("migration_2_3"), null) as Migration)
                builder.addMigrations(scope.get<Any?>(Migration::class, org.koin.core.qualifier.StringQualifier("migration_3_4"), null) as Migration)
                builder.addMigrations(scope.get<Any?>(Migration::class, org.koin.core.qualifier.StringQualifier("migration_4_5"), null) as Migration)
                builder.addMigrations(scope.get<Any?>(Migration::class, org.koin.core.qualifier.StringQualifier("migration_5_6"), null) as Migration)
                builder.addMigrations(scope.get<Any?>(Migration::class, org.koin.core.qualifier.StringQualifier("migration_6_7"), null) as Migration)
                builder.addMigrations(scope.get<Any?>(Migration::class, org.koin.core.qualifier.StringQualifier("migration_7_8"), null) as Migration)
                builder.addMigrations(scope.get<Any?>(Migration::class, org.koin.core.qualifier.StringQualifier("migration_8_9"), null) as Migration)
                builder.addMigrations(scope.get<Any?>(Migration::class, org.koin.core.qualifier.StringQualifier("migration_9_10"), null) as Migration)
                builder.addMigrations(scope.get<Any?>(Migration::class, org.koin.core.qualifier.StringQualifier("migration_10_11"), null) as Migration)
                builder.addMigrations(scope.get<Any?>(Migration::class, org.koin.core.qualifier.StringQualifier("migration_11_12"), null) as Migration)
                builder.addMigrations(scope.get<Any?>(Migration::class, org.koin.core.qualifier.StringQualifier("migration_12_13"), null) as Migration)
                builder.addMigrations(scope.get<Any?>(Migration::class, org.koin.core.qualifier.StringQualifier("migration_13_14"), null) as Migration)
                // No destructive fallback is set on the builder. Opening a file whose version has
                // no chain of migrations up to the current schema therefore throws instead of
                // discarding the data.
                builder.build() as DefaultDatabase
            }
            1 -> {
                val context = scope.get<Any?>(Context::class, null, null) as Context
                val sessionTracker = scope.get<Any?>(SessionTracker::class, null, null) as SessionTracker
                // The element type is erased at run time, so this cast only checks for
                // MutableStateFlow. A flow holding another type passes here and fails only where a
                // value is read as Boolean. Branch 4 asks for the flow under the same qualifier.
                val updatesWatcher = scope.get<Any?>(MutableStateFlow::class, org.koin.core.qualifier.StringQualifier("KOIN_DB_UPDATED_WATCHER"), null) as MutableStateFlow<Boolean>
                CybeVikSessionObserver(context, sessionTracker, updatesWatcher)
            }
            2 -> {
                val sessionTracker = scope.get<Any?>(SessionTracker::class, null, null) as SessionTracker
                val habitWriter = scope.get<Any?>(CompositeHabitWriter::class, null, null) as CompositeHabitWriter
                val statsCounter = scope.get<Any?>(HabitDataSource::class, null, null) as HabitDataSource
                AnalyticsTriggerConsumer(sessionTracker, habitWriter, statsCounter)
            }
            3 -> {
                // This check pairs the preference store with the challenge view repository. The
                // PremiumSegmentCheck at index 2 of FeatureDefinitions2 pairs the store with
                // SegmentConfigHolder instead.
                val preferenceStore = scope.get<Any?>(PreferenceStore::class, null, null) as PreferenceStore
                val challengeRepository = scope.get<Any?>(ChallengeViewRepository::class, null, null) as ChallengeViewRepository
                ChallengePremiumCheck(preferenceStore, challengeRepository)
            }
            4 -> {
                val sessionTracker = scope.get<Any?>(SessionTracker::class, null, null) as SessionTracker
                val proposalsRepository = scope.get<Any?>(ProposalsController::class, null, null) as ProposalsController
                val updatesWatcher = scope.get<Any?>(MutableStateFlow::class, org.koin.core.qualifier.StringQualifier("KOIN_DB_UPDATED_WATCHER"), null) as MutableStateFlow<Boolean>
                val segmentConfigHolder = scope.get<Any?>(SegmentConfigHolder::class, null, null) as SegmentConfigHolder
                val onboardingStore = scope.get<Any?>(OnboardingStore::class, null, null) as OnboardingStore
                // ProposalsRepository and the constructor named ProposalsController are the
                // proposals' serial scope over the controller.
                HoustonCoroutineScope(sessionTracker, proposalsRepository, updatesWatcher, segmentConfigHolder, onboardingStore)
            }
            5 -> {
                // Branch 5 needs a ValidId at position 0 and a number at position 1. Both are read
                // before any dependency is resolved, so a missing parameter fails first.
                val id = parameters.elementAt<Any?>(0, ValidId::class) as ValidId
                // Casting to Number rather than Int accepts any boxed numeric type, and toInt then
                // narrows it. A Long of 7 gives 7, and a Double of 2.9 gives 2. A Long of
                // 4294967297 keeps only its low 32 bits and gives 1.
                val intValue = (parameters.elementAt<Any?>(1, Int::class) as Number).toInt()
                val application = scope.get<Any?>(Application::class, null, null) as Application
                val timeOfDaySettings = scope.get<Any?>(TimeOfDaySettings::class, null, null) as TimeOfDaySettings
                val stateMapper = scope.get<Any?>(HabitEditorStateMapper::class, null, null) as HabitEditorStateMapper
                val unitFormatter = scope.get<Any?>(UnitFormatter::class, null, null) as UnitFormatter
                val statsUpdater = scope.get<Any?>(HabitStatsUpdater::class, null, null) as HabitStatsUpdater
                val habitWriter = scope.get<Any?>(CompositeHabitWriter::class, null, null) as CompositeHabitWriter
                val proposalsController = scope.get<Any?>(ProposalsController::class, null, null) as ProposalsController
                val preferenceStore = scope.get<Any?>(PreferenceStore::class, null, null) as PreferenceStore
                // NotificationsStatus is the only collaborator in this branch taken under a
                // qualifier. The other eight are resolved by type alone.
                val notificationsStatus =
                    scope.get<Any?>(NotificationsStatus::class, org.koin.core.qualifier.StringQualifier("KOIN_NOTIFICATIONS_STATUS"), null) as NotificationsStatus
                OnboardingCreateViewModel(
                    application, timeOfDaySettings, stateMapper, unitFormatter, statsUpdater,
                    habitWriter, proposalsController, preferenceStore, notificationsStatus, id, intValue
                )
            }
            else -> {
                // This fallback reads no caller parameters, so any that are passed are ignored. It
                // fixes the id to a new InvalidId, the flag to false and the mode to weeks. The
                // fallback in FeatureDefinitions2 instead takes the id and the flag from the
                // caller and uses months.
                val application = scope.get<Any?>(Application::class, null, null) as Application
                val statsCounter = scope.get<Any?>(HabitStatsCounter::class, null, null) as HabitStatsCounter
                val id = InvalidId()
                val mode = CalendarMode.WEEKS
                CalendarStateViewModel(application, statsCounter, id, false, mode)
            }
        }
    }
}

/*
 * Registers Koin definitions for habit scheduling, challenge syncing, status lookup, a session
 * observer and a shared database-update flow onto a Koin module passed in as an untyped value. The
 * instance's moduleId picks the registration set when invoke runs. Only kind 1 is handled, and any
 * other kind throws IllegalStateException. Most registrations are factories built from numbered
 * definition objects through asDefinition. Two are singles: a SequenceCounter, and a
 * MutableStateFlow under a qualifier.
 */
package app.codec4

import app.di2.asDefinition
import app.billing.SessionLogRequest
import app.habit.schedule.HabitPauseCloser
import app.habit.schedule.HabitDayBounds
import app.habit.schedule.HabitRecordScheduler
import app.habit.schedule.RepeatDateCalculator
import app.habit.schedule.RepeatMaskUtils
import app.habit.schedule.StartDateProvider
import app.habit.schedule.HabitStatsUpdater
import app.habit.schedule.HabitSortOrder
import app.habit.schedule.HabitVersionScheduler
import app.habit.schedule.DailyStatsCounter
import app.habit.schedule.HabitScheduleProvider
import app.util.SequenceCounter
import app.habit.schedule.StatusResolver
import app.habit.schedule.ChallengeSyncer
import app.di2.FactoryDefinitions2
import app.di2.FactoryDefinitions3
import app.di2.FactoryDefinitions4
import app.di2.ServiceDefinitions
import app.di2.CoreDefinitions2
import app.di2.CoreDefinitions3
import app.di2.CoreDefinitions4
import app.di2.ViewModelDefinitions
import app.di2.ServiceDefinitions2
import app.di2.DataModuleDefinitions
import app.di2.FeatureDefinitions3
import app.di2.HabitDefinitions3
import app.di2.ServiceDefinitions3
import app.cybevik.CybeVikSessionObserver
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * moduleId is fixed at construction and only chooses the branch in invoke. Passing anything but 1
 * makes every call fail.
 */
class AppModuleBlock(
    private val moduleId: Int
) : Function1<Any?, Any> {

    /**
     * value must be a Koin Module, or the cast below throws ClassCastException. For kind 1 the
     * result is Unit, so callers get no data back.
     */
    override fun invoke(value: Any?): Any {
        return when (moduleId) {
            1 -> {
                val module = value as Module
                // Each definition object takes an index argument, and asDefinition turns it into a
                // Koin definition. One class with different indexes gives separate definitions, as
                // with ServiceDefinitions2(0) for SequenceCounter and ServiceDefinitions2(1) for
                // ChallengeSyncer.
                module.factory<HabitPauseCloser>(definition = SessionLogRequest(2).asDefinition())
                module.factory<HabitDayBounds>(definition = CoreDefinitions3(1).asDefinition())
                module.factory<HabitRecordScheduler>(definition = FeatureDefinitions3(1, 0).asDefinition())
                module.factory<RepeatDateCalculator>(definition = CoreDefinitions4(1).asDefinition())
                module.factory<RepeatMaskUtils>(definition = HabitDefinitions3(1).asDefinition())
                module.factory<StartDateProvider>(definition = ViewModelDefinitions(1).asDefinition())
                module.factory<HabitStatsUpdater>(definition = FactoryDefinitions4(0).asDefinition())
                module.factory<HabitSortOrder>(definition = FactoryDefinitions3(0).asDefinition())
                module.factory<HabitVersionScheduler>(definition = FactoryDefinitions2(0).asDefinition())
                module.factory<DailyStatsCounter>(definition = ServiceDefinitions3(1).asDefinition())
                // Asked by KOIN_PROPOSALS (the higher-goal proposal's record filter); no other module registers it.
                module.factory<HabitScheduleProvider> { HabitScheduleProvider() }
                // single rather than factory, so every lookup shares one SequenceCounter.
                // The factories around it build a new instance per injection.
                module.single<SequenceCounter>(definition = ServiceDefinitions2(0).asDefinition())
                module.factory<ChallengeSyncer>(definition = ServiceDefinitions2(1).asDefinition())
                module.factory<StatusResolver>(definition = ServiceDefinitions(0).asDefinition())
                // Shared flow instance that signals database updates, looked up by this qualifier
                val dbUpdatedWatcher = named("KOIN_DB_UPDATED_WATCHER")
                // Lookups must match this qualifier and the star-projected MutableStateFlow type.
                // Because it is single, every injector holds the same flow, so a value set by one
                // is seen by all collectors.
                module.single<MutableStateFlow<*>>(dbUpdatedWatcher, definition = CoreDefinitions2(1).asDefinition())
                module.factory<CybeVikSessionObserver>(definition = DataModuleDefinitions(1).asDefinition())
                // The registrations of types declared nowhere (or over definition kinds still left out)
                // stand in AppModuleBlockOtherParts.
                Unit
            }
            else -> throw IllegalStateException("AppModuleBlock: unknown kind $moduleId")
        }
    }
}

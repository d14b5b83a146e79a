package app.codec4

import app.di2.asDefinition
import billing.DefinitionDispatcher
import app.billing.SessionLogRequest
import app.crypto2.Result
import app.codec.tertiary.EventParamPair
import app.codec.tertiary.EventParamsBuilder
import app.codec.tertiary.PicoEventParams
import app.habit.schedule.HabitPauseCloser
import app.habit.schedule.HabitDayBounds
import app.habit.schedule.HabitRecordScheduler
import app.habit.schedule.RepeatDateCalculator
import app.habit.schedule.RepeatMaskUtils
import app.habit.schedule.StartDateProvider
import app.habit.schedule.HabitRecordsSinceQuery
import app.habit.schedule.HabitStatsUpdater
import app.habit.schedule.HabitSortOrder
import app.habit.schedule.HabitVersionScheduler
import app.habit.schedule.DailyStatsCounter
import app.habit.schedule.ChallengeScope
import app.habit.schedule.ChallengeRecordBuilder
import app.habit.schedule.ChallengeSyncer
import app.habit.schedule.StatusResolver
import app.di2.FactoryDefinitions2
import app.di2.FactoryDefinitions3
import app.di2.FactoryDefinitions4
import app.di2.ServiceDefinitions
import app.di2.CoreDefinitions2
import app.di2.CoreDefinitions3
import app.di2.CoreDefinitions4
import app.di2.ContextDefinitions
import app.di2.ViewModelDefinitions
import app.di2.ServiceDefinitions2
import app.di2.DataModuleDefinitions
import app.di2.FeatureDefinitions3
import app.di2.HabitDefinitions3
import app.di2.SettingsDefinitions
import app.di2.ServiceDefinitions3
import app.di2.DiDefinitionsSet1
import app.help.screen.ProposalKoinDefinition
import app.cybevik.CybeVikSessionObserver
import app.habit.schedule.HabitStatsCache
import app.habit.schedule.ChallengeSource
import app.habit.schedule.HabitOrderQuery
import app.habit.schedule.HabitSnapshot
import app.habit.schedule.HabitDefinitionSource
import app.flow.ParserUtils
import app.mapping.ScreenIdMapper
import app.storage2.CardBackgroundHelper
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * Split from AppModuleBlock: kind 0 (the billing session event: DefinitionDispatcher, EventParamsBuilder and
 * EventParamPair left out or declared nowhere), kind 1's registrations of types declared nowhere
 * (HabitOrderQuery, HabitRecordsSinceQuery, ChallengeScope, HabitStatsCache, ChallengeSource, HabitSnapshot,
 * HabitDefinitionSource) and the last kind (ParserUtils.transform, CardBackgroundHelper and ScreenIdMapper, left out). Lines kept as
 * they were; left out of the build until those parts compile.
 */
class AppModuleBlockOtherParts(
    private val moduleId: Int
) : Function1<Any?, Any> {

    override fun invoke(value: Any?): Any {
        return when (moduleId) {
            0 -> {
                val result = value as Result
                when (result) {
                    is Result.Failure -> {
                        // A Failure whose error is not a DefinitionDispatcher throws here. Its
                        // message becomes the "error_message" event parameter.
                        val dispatcher = result.error as DefinitionDispatcher
                        EventParamsBuilder.build(
                            EventParamPair.create("error_message", dispatcher.message)
                        )
                    }
                    is Result.Success -> {
                        // A Success reports an empty parameter set.
                        PicoEventParams()
                    }
                }
            }
            // Koin module setup. Only the registrations on the module matter, so the branch
            // returns Unit.
            1 -> {
                val module = value as Module
                module.factory<HabitOrderQuery>(definition = FactoryDefinitions2(0).asDefinition())
                module.factory<HabitRecordsSinceQuery>(definition = CoreDefinitions2(1).asDefinition())
                module.factory<ChallengeScope>(definition = ContextDefinitions(1).asDefinition())
                module.factory<HabitStatsCache>(definition = SettingsDefinitions(1).asDefinition())
                module.factory<ChallengeSource>(definition = ProposalKoinDefinition(2, 0).asDefinition())
                module.factory<HabitSnapshot>(definition = ServiceDefinitions3(1).asDefinition())
                // Also a single: one HabitDefinitionSource is reused for every injection.
                module.single<HabitDefinitionSource>(definition = DiDefinitionsSet1(1).asDefinition())
                Unit
            }
            else -> {
                // Any id other than 0 and 1 lands here and expects a Set.
                val screenId = value as Set<*>
                ParserUtils.transform(screenId, CardBackgroundHelper(7)).then(ScreenIdMapper(7))
            }
        }
    }
}

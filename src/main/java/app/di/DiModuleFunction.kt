/*
 * Implements a one-argument function whose behaviour is chosen by the integer id fixed at
 * construction, so one class can serve as several different lambdas. Each call casts its argument
 * to the type its id expects: a CompositeHabit for id 2 and a Koin Module for id 3, while ids 0
 * and 1 throw and every other id only tests the argument for null. The id 3 branch registers
 * reminder, notification, formatting, schedule and promo definitions into the passed Module, so it
 * must run before anything resolves those types from Koin.
 */
package app.di

import app.di2.asDefinition
import app.di2.CoreDefinitions3
import app.di2.CoreDefinitions4
import app.di2.FeatureDefinitions
import app.di2.SettingsDefinitions
import app.di2.FeatureDefinitions2
import app.di2.FeatureDefinitions3
import app.di2.DiDefinitionsSet5
import app.di2.DiDefinitionsSet3
import app.di2.DiDefinitionsSet4
import app.di2.ContextDefinitions
import privacy.settings.ui.CoreModuleDefinitions
import app.di2.CoreDefinitions
import app.di2.DiDefinitionsSet2
import app.di2.ServiceDefinitions2
import app.di2.ServiceDefinitions
import app.di2.FactoryDefinitions5
import app.di2.FactoryDefinitions4
import app.di2.HabitDefinitions2
import app.di2.KoinDefinitions
import app.di2.CoreDefinitions2
import app.di2.ChallengeAndLimitsDefinitions
import app.di2.HabitDefinitions3
import app.di2.FactoryDefinitions3
import app.di2.FieldSignatureDefinitions
import app.di2.HabitsAndPermissionsDefinitions
import app.di2.ProposalsDefinitions
import privacy.settings.ui.FeatureModuleDefinitions
import app.di2.DataModuleDefinitions
import app.di2.RepeatCountMapperDefinitions
import app.di2.RepeatIconMapperDefinitions
import app.functions.TimeOfDayProvider
import app.legal3.AnalyticsTrackersSetup
import app.proposal.HoustonCoroutineScope
import app.proposal.ResourceProvider
import app.providers.ReminderSettingsDefinitions
import app.providers.ReminderTextFactoryDefinitions
import app.reminders.promo.PromoPredicate
import app.reminders2.ReminderTextFactory
import app.proposal.FieldSignature
import app.schedule.ui.ReminderSoundPlayer
import app.schedule.ui.RepeatCountMapper
import app.schedule.ui.RepeatIconMapper
import app.schedule.ui.TimeOfDayChecker
import app.schedule.ui.UnitFormatter
import app.schedule.ui.UnitValueFormatter
import app.schedule.ui.VacationModeListener
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.reminders.habit.HabitRemindersPublisherWorker
import com.brivirel.productive.ui.screens.new_habit.HabitContextHolder
import com.brivirel.productive.ui.screens.new_habit.HabitEditorStateMapper
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import app.factories.SubscriptionDataDefinitions
import reminder.notification.NotificationActions
import reminder.notification.ReminderActions
import reminder.notification.ReminderChannel
import reminder.notification.ReminderSettings
import ui.button.tint.ButtonTintHelper

/**
 * The instance holds no state besides id, so one instance per id can be reused across calls;
 * passing an argument that does not match the id's expected type fails at the cast with an
 * exception.
 */
class DiModuleFunction(
  val id: Int,
) : (Any?) -> Any? {
  /**
   * Returns Any? so the branches can yield different types: a Boolean for id 2 and for the
   * fallback, and Unit for id 3.
   */
  override fun invoke(p1: Any?): Any? {
    return when (id) {
      // Kinds 0 and 1 stand in DiModuleFunctionOtherParts until their classes compile.
      0, 1 -> throw IllegalStateException("DiModuleFunction: kind $id is left out")
      // Delegates to CompositeHabit.isOneTime and returns its Boolean; a null or differently typed
      // argument makes the cast throw rather than return false.
      2 -> (p1 as CompositeHabit).isOneTime()
      3 -> {
        // Registers the reminder, schedule and proposal definitions; named ones get a string qualifier.
        val module = p1 as Module
        module.factory<TimeOfDayChecker>(definition = CoreDefinitions2(4).asDefinition())
        module.factory<FieldSignature>(definition = FieldSignatureDefinitions(3).asDefinition())
        // Koin keys each definition by its type plus its qualifier, which is how three
        // ReminderChannel factories coexist in this block; callers must pass the exact string, and
        // the HABITS and HABIT qualifiers differ by one letter yet name separate definitions.
        module.factory<ReminderChannel>(
          StringQualifier("KOIN_HABITS_REMINDERS_CHANNEL_FACTORY"), CoreDefinitions(3).asDefinition(),
        )
        module.factory<ReminderChannel>(
          StringQualifier("KOIN_HABIT_REMINDERS_CHANNEL_FACTORY"), CoreModuleDefinitions(5).asDefinition(),
        )
        // Five NotificationActions factories are registered in this block under distinct
        // qualifiers; because of the star projection, a caller gets an untyped NotificationActions
        // and has to rely on the qualifier to know which payload type it holds.
        module.factory<NotificationActions<*>>(
          StringQualifier("KOIN_HABITS_REMINDERS_DATA_FACTORY"), DiDefinitionsSet3(4).asDefinition(),
        )
        module.factory<NotificationActions<*>>(
          StringQualifier("KOIN_CHALLENGES_REMINDERS_DATA_FACTORY"), DiDefinitionsSet4(4).asDefinition(),
        )
        module.factory<NotificationActions<*>>(
          StringQualifier("KOIN_HABIT_REMINDERS_DATA_FACTORY"), DiDefinitionsSet5(4).asDefinition(),
        )
        module.factory<ReminderActions<*>>(
          StringQualifier("KOIN_HABIT_REMINDERS_ACTION_FACTORY"), ChallengeAndLimitsDefinitions(4).asDefinition(),
        )
        // Each unqualified registration from here on is the only definition of its type in this
        // block, so an unqualified lookup resolves to it; factory means Koin builds a fresh object
        // on every resolution.
        module.factory<ReminderSettings>(definition = ReminderSettingsDefinitions(5, 0).asDefinition())
        module.factory<HabitRemindersPublisherWorker.ReminderMarker>(definition = HabitDefinitions3(4).asDefinition())
        module.factory<ReminderTextFactory>(definition = ReminderTextFactoryDefinitions(5).asDefinition())
        // A plain Int can only be told apart by its qualifier, so these three colour values must
        // always be fetched by name; an unqualified Int lookup does not match any of them.
        module.factory<Int>(StringQualifier("defaultTintColor"), FeatureModuleDefinitions(5).asDefinition())
        module.factory<Int>(StringQualifier("lightTextColor"), HabitsAndPermissionsDefinitions(4).asDefinition())
        module.factory<Int>(StringQualifier("darkTextColor"), ProposalsDefinitions(3).asDefinition())
        module.factory<IntArray>(definition = FeatureDefinitions(3).asDefinition())
        module.factory<ButtonTintHelper>(definition = KoinDefinitions(4).asDefinition())
        module.factory<RepeatIconMapper>(definition = RepeatIconMapperDefinitions(4).asDefinition())
        module.factory<RepeatCountMapper>(definition = RepeatCountMapperDefinitions(3, 0).asDefinition())
        module.factory<TimeOfDayProvider>(definition = FactoryDefinitions3(3).asDefinition())
        module.factory<HabitContextHolder>(definition = HabitDefinitions2(3).asDefinition())
        module.factory<HabitEditorStateMapper>(definition = FactoryDefinitions4(2).asDefinition())
        module.factory<UnitFormatter>(definition = FactoryDefinitions5(3).asDefinition())
        module.factory<UnitValueFormatter>(definition = ServiceDefinitions(2).asDefinition())
        module.factory<ReminderChannel>(
          StringQualifier("subs-channel-factory"), ContextDefinitions(3).asDefinition(),
        )
        module.factory<NotificationActions<*>>(
          StringQualifier("subs-data-factory"), SubscriptionDataDefinitions(4, 0).asDefinition(),
        )
        module.factory<ResourceProvider>(definition = ServiceDefinitions2(2).asDefinition())
        module.factory<HoustonCoroutineScope>(definition = DataModuleDefinitions(4).asDefinition())
        // These two ReminderSoundPlayer factories share one type and are separated only by their
        // qualifiers.
        module.factory<ReminderSoundPlayer>(
          StringQualifier("KOIN_MEDIA_PLAYER_DONE_LIFECYCLE_OBSERVER"), CoreDefinitions4(4).asDefinition(),
        )
        module.factory<ReminderSoundPlayer>(
          StringQualifier("KOIN_MEDIA_PLAYER_STARTED_LIFECYCLE_OBSERVER"), CoreDefinitions3(4).asDefinition(),
        )
        module.factory<NotificationActions<*>>(
          StringQualifier("KOIN_FEATURE_PROMO_DATA_FACTORY"), FeatureDefinitions3(4, 0.toByte()).asDefinition(),
        )
        module.factory<PromoPredicate>(definition = SettingsDefinitions(4).asDefinition())
        module.factory<VacationModeListener>(definition = FeatureDefinitions2(3).asDefinition())
        // Unlike every other registration in this block, single makes Koin keep one
        // AnalyticsTrackersSetup instance and hand that same instance to all callers once it is
        // first created.
        module.single<AnalyticsTrackersSetup>(definition = DiDefinitionsSet2(4).asDefinition())
        // Gives the block the value Unit, so the when expression, and thus invoke, returns a value
        // for id 3.
        Unit
      }
      else -> p1 == null
    }
  }
}

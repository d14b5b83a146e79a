/*
 * Works as a single (Any?) -> Any? function whose id picks what it does with its one argument. Id
 * 0 turns a Long into a ValidId. Id 1 calls b() on a g_2 and passes the result to
 * ParserUtils.optionalOf. Id 3 takes a Koin Module, registers seven factory definitions on it and
 * returns Unit. Any other id throws IllegalStateException, so callers must pair each id with the
 * argument type that branch casts to.
 */
package app.di

// Left out (on compile-excludes.txt): the pieces of DiModuleFunction whose classes are still out:
// kinds 0 and 1 (ValidId.ofLong and firestore g_2 are declared nowhere) and the registrations whose
// definition class is still left out in another part or builds a class declared nowhere (README,
// Wiring). Each waits for its definition class to compile; the lines are kept exactly.

import app.di2.asDefinition
import app.di2.CoreDefinitions3
import app.di2.CoreDefinitions4
import app.di2.FeatureDefinitions
import app.di2.SettingsDefinitions
import app.di2.FeatureDefinitions3
import app.di2.DiDefinitionsSet5
import app.di2.DiDefinitionsSet4
import app.di2.DiDefinitionsSet3
import app.di2.ContextDefinitions
import privacy.settings.ui.CoreModuleDefinitions
import app.di2.CoreDefinitions
import app.di2.DiDefinitionsSet2
import app.di2.FeatureDefinitions2
import app.di2.ServiceDefinitions2
import app.di2.ServiceDefinitions
import app.di2.FactoryDefinitions5
import app.di2.FactoryDefinitions4
import app.di2.HabitDefinitions2
import app.di2.KoinDefinitions
import app.di2.CoreDefinitions2
import app.binding.PrivacySettingsRecomposeBlockDefinitions
import app.di2.DarkTextColorDefinitions
import app.di2.FieldSignatureDefinitions
import app.di2.HabitReminderActionDefinitions
import app.di2.LightTextColorDefinitions
import app.di2.ProposalRepositoryDefinitions
import app.di2.ReminderMarkerDefinitions
import app.di2.RepeatCountMapperDefinitions
import app.di2.RepeatIconMapperDefinitions
import app.di2.RepeatSummaryMapperDefinitions
import app.di2.ScheduleLabelFormatterDefinitions
import app.di2.ScheduleRuleMapperDefinitions
import app.di2.ScheduleSettingsHolderDefinitions
import app.di2.TimeOfDayProviderDefinitions
import app.factories.ComposeNodeScopeDefinitions
import app.flow.ParserUtils
import app.functions.TimeOfDayProvider
import app.legal3.AnalyticsTrackersSetup
import app.proposal.HoustonCoroutineScope
import app.proposal.ProposalRepository
import app.proposal.ResourceProvider
import app.providers.ReminderSettingsDefinitions
import app.providers.ReminderTextFactoryDefinitions
import app.reminders.promo.PromoPredicate
import app.reminders2.ReminderTextFactory
import app.schedule.ui.ComposeNodeScope
import app.proposal.FieldSignature
import app.schedule.ui.PrivacySettingsRecomposeBlock
import app.schedule.ui.ReminderSoundPlayer
import app.schedule.ui.RepeatCountMapper
import app.schedule.ui.RepeatIconMapper
import app.schedule.ui.RepeatSummaryMapper
import app.schedule.ui.ScheduleLabelFormatter
import app.schedule.ui.ScheduleRuleMapper
import app.schedule.ui.ScheduleSettingsHolder
import app.schedule.ui.TimeOfDayChecker
import app.schedule.ui.UnitFormatter
import app.schedule.ui.UnitValueFormatter
import app.wiring.DefaultTintColorDefinitions
import com.brivirel.productive.data.model.CompositeHabit
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.reminders.habit.HabitRemindersPublisherWorker
import com.brivirel.productive.ui.screens.new_habit.HabitContextHolder
import com.brivirel.productive.ui.screens.new_habit.HabitEditorStateMapper
import com.google.firebase.firestore.g_2
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import reminder.notification.NotificationActions
import reminder.notification.ReminderActions
import reminder.notification.ReminderChannel
import reminder.notification.ReminderNotifier
import reminder.notification.ReminderSettings
import ui.button.tint.ButtonTintHelper

/** The registrations and kinds of DiModuleFunction whose classes are not compiled yet (lines kept exactly). */
class DiModuleFunctionOtherParts(
  val id: Int,
) : (Any?) -> Any? {
  /**
   * The id is fixed at construction, so one instance always runs the same branch. A wrong argument
   * type fails at that branch's cast with a ClassCastException rather than being reported as a bad
   * id.
   */
  override fun invoke(p1: Any?): Any? {
    return when (id) {
      // The argument must be a non-null Long, so a null or boxed Int argument fails the cast.
      0 -> ValidId.ofLong(p1 as Long)
      // A null argument fails the cast to the non-null g_2 type before b() is called. Only the
      // value of b() reaches ParserUtils.optionalOf.
      1 -> ParserUtils.optionalOf((p1 as g_2).b())
      // Mutates the Module it is given rather than building a new one. This branch is only useful
      // when called while that module is being set up, before Koin loads it.
      3 -> {
        val module = p1 as Module
        // Each definition class gets a kind number that selects which object its invoke builds.
        // These numbers must match the kinds those classes accept, or resolution throws when the
        // factory is first used.
        module.factory<PrivacySettingsRecomposeBlock>(definition = PrivacySettingsRecomposeBlockDefinitions(4).asDefinition())
        module.factory<ScheduleLabelFormatter>(definition = ScheduleLabelFormatterDefinitions(3).asDefinition())
        // ComposeNodeScopeDefinitions takes a second constructor argument, 0, in addition to its
        // kind.
        module.factory<ComposeNodeScope>(definition = ComposeNodeScopeDefinitions(4, 0).asDefinition())
        module.factory<RepeatSummaryMapper>(definition = RepeatSummaryMapperDefinitions(4).asDefinition())
        module.factory<ProposalRepository>(definition = ProposalRepositoryDefinitions(3).asDefinition())
        module.factory<ScheduleRuleMapper>(definition = ScheduleRuleMapperDefinitions(4).asDefinition())
        module.factory<ScheduleSettingsHolder>(definition = ScheduleSettingsHolderDefinitions(3).asDefinition())
        // The block ends in Unit so that branch 3 yields a value for the Any? result; callers get
        // nothing back but the registrations.
        Unit
      }
      else -> throw IllegalStateException("DiModuleFunctionOtherParts: no branch $id")
    }
  }
}

@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import app.viewmodel.SortOptionsViewModel
import app.viewmodel.ReminderSetupViewModel
import app.viewmodel.NavigationViewModel
import app.viewmodel.DaysViewModel
import app.viewmodel.ProposalDetailsViewModel
import app.di2.HabitsAndPermissionsDefinitions
import app.viewmodel.EventViewModel
import app.viewmodel.PendingHabitViewModel
import app.viewmodel.DateViewModel
import app.di2.HabitDefinitions3
import app.viewmodel.LoadingViewModel
import app.viewmodel.EventViewModel2
import app.di2.FactoryDefinitions2
import app.viewmodel.HabitViewModel
import app.viewmodel.TimePickerViewModel
import app.viewmodel.CounterViewModel
import app.viewmodel.HabitUnitsGoalViewModel
import app.viewmodel.DateTitleViewModel
import app.viewmodel.RecordsViewModel
import app.di2.FactoryDefinitions5
import app.di2.FactoryDefinitions3
import app.di2.ReminderDefinitions
import app.di2.ChallengeAndLimitsDefinitions
import app.di2.ServiceDefinitions
import app.di2.ChallengeDefinitions
import app.di2.ChallengeSortItem
import app.di2.ContextDefinitions
import app.di2.CoreDefinitions
import app.di2.CoreDefinitions2
import app.di2.CoreDefinitions3
import app.di2.CoreDefinitions4
import app.di2.DataModuleDefinitions
import app.di2.DetailsDefinitions
import app.di2.DiDefinitionsSet1
import app.di2.DiDefinitionsSet3
import app.di2.DiDefinitionsSet4
import app.di2.DiDefinitionsSet5
import app.di2.FactoryDefinitions1
import app.di2.FactoryDefinitions4
import app.di2.FeatureDefinitions
import app.di2.FeatureDefinitions2
import app.di2.FeatureDefinitions3
import app.di2.HabitDefinitions
import app.di2.HabitDefinitions2
import app.di2.KoinDefinitions
import app.di2.MixedDefinitions
import app.di2.ModuleRegistrar
import app.di2.ProposalsDefinitions
import app.di2.ServiceDefinitions2
import app.di2.SettingsDefinitions
import app.di2.ViewModelDefinitions
import app.help.screen.ProposalKoinDefinition
import app.challengedefs.ChallengeDataMapper
import app.challengedefs.ChallengeDataSourceDefinition
import com.brivirel.productive.data.model.DailyHabitStats
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.isPerfect
import com.brivirel.productive.ui.screens.settings.SettingsViewModel
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry
import privacy.settings.ui.CoreModuleDefinitions
import privacy.settings.ui.FeatureModuleDefinitions
import app.ui.model.IdentifierMessage as ProtoMessage
import app.di2.ScreenDefinitions
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonLiteralSerializer
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.viewmodel.CalendarStateViewModel
import app.viewmodel.CalendarViewModel
import app.viewmodel.CancelSurveyViewModel
import app.viewmodel.CategoryViewModel
import app.viewmodel.ChallengeCompletionAwardViewModel as ChallengeAwardViewModel
import app.viewmodel.ChallengeFantasticAwardViewModel
import app.viewmodel.ChallengeInviteViewModel
import app.viewmodel.ChallengePromiseViewModel
import app.viewmodel.ChallengeViewModel
import app.viewmodel.ChallengesRemindersViewModel
import app.viewmodel.ChallengesTutorialViewModel
import app.viewmodel.ChallengesViewModel
import app.viewmodel.RepositoryViewModel as CleanStateViewModel
import app.viewmodel.ItemSortViewModel as CollapsingToolbarViewModel
import app.viewmodel.CreateHabitViewModel
import app.viewmodel.DateViewModel2 as DatePickerCallbackViewModel
import app.viewmodel.StatsViewModel as HabitCustomizationViewModel
import app.viewmodel.HabitDetailsViewModel
import app.viewmodel.HabitFiniteGoalViewModel
import viewmodel.HabitGoalViewModel
import app.viewmodel.HabitsLockViewModel
import app.viewmodel.HabitsRemindersViewModel
import app.viewmodel.HabitsRemindersViewModel2
import app.viewmodel.InfoTextViewModel
import app.viewmodel.LoginCallbackViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.NewHabitViewModel
import app.viewmodel.OnboardingBuildingViewModel
import app.viewmodel.OnboardingCreateViewModel
import app.viewmodel.OnboardingSkipViewModel
import app.viewmodel.WindowSizeViewModel as OnboardingSwipeViewModel
import app.viewmodel.OneTimeHabitsViewModel
import app.viewmodel.PopupControllerViewModel
import app.viewmodel.HabitFormViewModel as PopupVisibilityViewModel
import app.viewmodel.ActionStateViewModel as ProposalCancelViewModel
import app.viewmodel.ProposalsViewModel
import app.viewmodel.RecordsPageViewModel
import app.viewmodel.RecordsPagerViewModel
import app.viewmodel.RegularHabitsViewModel
import app.viewmodel.ResourcePickerViewModel
import app.viewmodel.SplashViewModel
import app.viewmodel.StatsViewModel2 as StatisticsViewModel
import app.viewmodel.SuggestionViewModel
import app.viewmodel.WhatsNewViewModel

/**
 * Split from SwitchInvoker: kind 0 (IdentifierMessage, left out with the protobuf models) and the
 * registrations of kind 3 whose view model or definition class is still left out in another part
 * or declared nowhere. Each registration is preceded by the qualifier it is keyed by (the name the
 * registration before it in SwitchInvoker hands on), and goes back to its place in SwitchInvoker,
 * where a bare `qualifier = StringQualifier(...)` line marks it, once its classes compile. Lines
 * kept as they were; left out of the build until then.
 */
class SwitchInvokerOtherParts(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val payload = arg as ProtoMessage.Builder
            // copyOnWrite has to run before the instance is touched. In a protobuf-lite builder
            // the instance may still be shared with a message that was already built, and changing
            // it without the copy would change that message as well.
            payload.copyOnWrite()
            // The string field is set to the empty value rather than left untouched, and the
            // branch yields Unit.
            ProtoMessage.setId(payload.instance, "")
            Unit
        }
        3 -> {
            val module = arg as Module
            val rootScope = ScopeRegistry.rootScopeQualifier
            val factoryKind = Kind.Factory
            var qualifier: StringQualifier
            // MainViewModel is keyed by "mainViewModel", and the string passed here becomes the
            // key of RecordsViewModel below. Inserting, removing or moving one call in a chain
            // shifts every later class onto its neighbour's name. Each new entry must sit exactly
            // where its name is produced.
            qualifier = StringQualifier("mainViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, MainViewModel::class, qualifier, ServiceDefinitions(3), factoryKind),
                module,
                "viewModel"
            )
            qualifier = StringQualifier("viewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, RecordsViewModel::class, qualifier, FactoryDefinitions1(4), factoryKind),
                module,
                "recordsPagerViewModel"
            )
            qualifier = StringQualifier("recordsPagerViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, RecordsPagerViewModel::class, qualifier, ViewModelDefinitions(4), factoryKind),
                module,
                "recordsCalendarViewModel"
            )
            // The calendars are registered three times in a row: CalendarViewModel for the records
            // calendar, then HabitUnitsGoalViewModel (the type both definitions build) for the
            // details and statistics calendars. Only the qualifiers keep these definitions apart,
            // so two of them must never share a name.
            qualifier = StringQualifier("recordsCalendarViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, CalendarViewModel::class, qualifier, ChallengeSortItem(5), factoryKind),
                module,
                "detailsCalendarViewModel"
            )
            qualifier = StringQualifier("detailsCalendarViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, HabitUnitsGoalViewModel::class, qualifier, FeatureDefinitions(4), factoryKind),
                module,
                "statisticsCalendarViewModel"
            )
            qualifier = StringQualifier("statisticsCalendarViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, HabitUnitsGoalViewModel::class, qualifier, FactoryDefinitions4(4), factoryKind),
                module,
                "recordsPageViewModel"
            )
            qualifier = StringQualifier("recordsPageViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, RecordsPageViewModel::class, qualifier, ScreenDefinitions(6), factoryKind),
                module,
                "recordsStatViewModel"
            )
            // This closes the first chain. The last class is indexed directly, and that call
            // returns no qualifier, so the next group has to start again from its own
            // StringQualifier.
            qualifier = StringQualifier("recordsStatViewModel")
            module.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(rootScope, DateTitleViewModel::class, qualifier, ServiceDefinitions2(4), factoryKind)
                )
            )
            qualifier = StringQualifier("mainCalendarStateViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, CalendarStateViewModel::class, qualifier, DataModuleDefinitions(6), factoryKind),
                module,
                "detailsCalendarStateViewModel"
            )
            qualifier = StringQualifier("detailsCalendarStateViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, CalendarStateViewModel::class, qualifier, FeatureDefinitions2(5), factoryKind),
                module,
                "createHabitViewModel"
            )
            qualifier = StringQualifier("categoryViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, CategoryViewModel::class, qualifier, ChallengeAndLimitsDefinitions(5), factoryKind),
                module,
                "resourcePickerViewModel"
            )
            qualifier = StringQualifier("resourcePickerViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, ResourcePickerViewModel::class, qualifier, DetailsDefinitions(5, 0.toByte()), factoryKind),
                module,
                "resourcePickerCallbackViewModel"
            )
            qualifier = StringQualifier("resourcePickerCallbackViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, CounterViewModel::class, qualifier, ContextDefinitions(5), factoryKind),
                module,
                "timePickerCallbackViewModel"
            )
            qualifier = StringQualifier("habitRemindersViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, ReminderSetupViewModel::class, qualifier, HabitDefinitions3(6), factoryKind),
                module,
                "habitTimeOfDayViewModel"
            )
            qualifier = StringQualifier("habitTimeOfDayViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, SortOptionsViewModel::class, qualifier, ReminderDefinitions(3), factoryKind),
                module,
                "habitDetailsViewModel"
            )
            qualifier = StringQualifier("habitDetailsViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, HabitDetailsViewModel::class, qualifier, DetailsDefinitions(4, 0.toByte()), factoryKind),
                module,
                "deleteHabitViewModel"
            )
            qualifier = StringQualifier("allHabitsViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, ChallengesRemindersViewModel::class, qualifier, MixedDefinitions(5), factoryKind),
                module,
                "regularHabitsViewModel"
            )
            // This ends the second chain. RegularHabitsViewModel takes "regularHabitsViewModel"
            // from the call above and hands no name onward.
            qualifier = StringQualifier("regularHabitsViewModel")
            module.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(rootScope, RegularHabitsViewModel::class, qualifier, HabitDefinitions2(4), factoryKind)
                )
            )
            qualifier = StringQualifier("oneTimeHabitsViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, OneTimeHabitsViewModel::class, qualifier, FactoryDefinitions4(3), factoryKind),
                module,
                "habitsRemindersViewModel"
            )
            qualifier = StringQualifier("challengesRemindersViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, ChallengesRemindersViewModel::class, qualifier, MixedDefinitions(5), factoryKind),
                module,
                "collapsingToolbarViewModel"
            )
            qualifier = StringQualifier("collapsingToolbarViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, CollapsingToolbarViewModel::class, qualifier, ContextDefinitions(4), factoryKind),
                module,
                "splashViewModel"
            )
            qualifier = StringQualifier("onboardingStartViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, HabitsRemindersViewModel::class, qualifier, ServiceDefinitions2(3), factoryKind),
                module,
                "onboardingCreateViewModel"
            )
            qualifier = StringQualifier("onboardingCreateViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, OnboardingCreateViewModel::class, qualifier, DataModuleDefinitions(5), factoryKind),
                module,
                "onboardingQuestionsViewModel"
            )
            qualifier = StringQualifier("clearHistoryViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, LoadingViewModel::class, qualifier, HabitDefinitions3(5), factoryKind),
                module,
                "popup1VisibilityViewModel"
            )
            // PopupVisibilityViewModel is registered twice, under "popup1VisibilityViewModel" and
            // "popup2VisibilityViewModel", and each lookup gets the definition bound to its own
            // name.
            qualifier = StringQualifier("popup1VisibilityViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, PopupVisibilityViewModel::class, qualifier, SettingsDefinitions(5), factoryKind),
                module,
                "popup2VisibilityViewModel"
            )
            qualifier = StringQualifier("popup2VisibilityViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, PopupVisibilityViewModel::class, qualifier, SettingsDefinitions(5), factoryKind),
                module,
                "popupControllerViewModel"
            )
            qualifier = StringQualifier("popupControllerViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, PopupControllerViewModel::class, qualifier, DiDefinitionsSet1(4), factoryKind),
                module,
                "confirmDateChangeViewModel"
            )
            // ConfirmSaveCallbackViewModel ends the third chain under
            // "confirmSaveCallbackViewModel", and the next group opens with its own qualifier.
            qualifier = StringQualifier("confirmSaveCallbackViewModel")
            module.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(rootScope, PendingHabitViewModel::class, qualifier, CoreModuleDefinitions(6), factoryKind)
                )
            )
            qualifier = StringQualifier("habitCustomizationViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, HabitCustomizationViewModel::class, qualifier, DiDefinitionsSet3(5), factoryKind),
                module,
                "habitGoalViewModel"
            )
            qualifier = StringQualifier("habitGoalViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, HabitGoalViewModel::class, qualifier, DiDefinitionsSet4(5), factoryKind),
                module,
                "habitFiniteGoalViewModel"
            )
            qualifier = StringQualifier("suggestionViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, SuggestionViewModel::class, qualifier, ChallengeDataMapper(6), factoryKind),
                module,
                "proposalCancelViewModel"
            )
            qualifier = StringQualifier("cleanStateViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, CleanStateViewModel::class, qualifier, FeatureModuleDefinitions(6), factoryKind),
                module,
                "cleanStateCallbackViewModel"
            )
            qualifier = StringQualifier("cleanStateCallbackViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, EventViewModel::class, qualifier, HabitsAndPermissionsDefinitions(5), factoryKind),
                module,
                "rateReviewViewModel"
            )
            qualifier = StringQualifier("rateReviewViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, ProposalDetailsViewModel::class, qualifier, ProposalsDefinitions(4), factoryKind),
                module,
                "challengesViewModel"
            )
            qualifier = StringQualifier("challengesViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, ChallengesViewModel::class, qualifier, KoinDefinitions(5), factoryKind),
                module,
                "challengeViewModel"
            )
            qualifier = StringQualifier("challengeViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, ChallengeViewModel::class, qualifier, ChallengeDefinitions(5), factoryKind),
                module,
                "challengePromiseViewModel"
            )
            qualifier = StringQualifier("challengePromiseViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, ChallengePromiseViewModel::class, qualifier, ReminderDefinitions(4), factoryKind),
                module,
                "challengeInviteViewModel"
            )
            qualifier = StringQualifier("challengeInviteViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, ChallengeInviteViewModel::class, qualifier, HabitDefinitions(4), factoryKind),
                module,
                "challengeDayAwardViewModel"
            )
            qualifier = StringQualifier("challengeAwardViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, ChallengeAwardViewModel::class, qualifier, FactoryDefinitions2(5), factoryKind),
                module,
                "challengesTutorialViewModel"
            )
            qualifier = StringQualifier("challengesTutorialViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, ChallengesTutorialViewModel::class, qualifier, app.help.screen.KoinDefinitions(6, 0.toByte()), factoryKind),
                module,
                "cancelSurveyViewModel"
            )
            qualifier = StringQualifier("cancelSurveyViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, CancelSurveyViewModel::class, qualifier, FactoryDefinitions3(5), factoryKind),
                module,
                "whatsNewViewModel"
            )
            // WhatsNewViewModel ends the fourth chain under "whatsNewViewModel".
            qualifier = StringQualifier("whatsNewViewModel")
            module.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(rootScope, WhatsNewViewModel::class, qualifier, MixedDefinitions(6), factoryKind)
                )
            )
            qualifier = StringQualifier("proposalsViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, ProposalsViewModel::class, qualifier, HabitDefinitions2(5), factoryKind),
                module,
                "habitsLockViewModel"
            )
            qualifier = StringQualifier("habitsLockViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, HabitsLockViewModel::class, qualifier, FactoryDefinitions5(5), factoryKind),
                module,
                "infoTextViewModel"
            )
            qualifier = StringQualifier("infoTextViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, InfoTextViewModel::class, qualifier, ServiceDefinitions(4), factoryKind),
                module,
                "loginCallbackViewModel"
            )
            qualifier = StringQualifier("loginCallbackViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, LoginCallbackViewModel::class, qualifier, CoreDefinitions2(6), factoryKind),
                module,
                "challengeFantasticAwardViewModel"
            )
            qualifier = StringQualifier("challengeFantasticAwardViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, ChallengeFantasticAwardViewModel::class, qualifier, ProposalKoinDefinition(6, 0.toByte()), factoryKind),
                module,
                "RemoveAccountViewModel"
            )
            // SettingsViewModel is resolved under "RemoveAccountViewModel", the name returned by
            // the call above. The result of ModuleRegistrar.create is discarded, so nothing else
            // in this branch is keyed after it.
            qualifier = StringQualifier("RemoveAccountViewModel")
            ModuleRegistrar.create(
                BeanDefinition(rootScope, SettingsViewModel::class, qualifier, ViewModelDefinitions(5), factoryKind),
                module
            )
            Unit
        }
        else -> throw IllegalStateException("SwitchInvokerOtherParts: no branch of kind $kind")
    }
}

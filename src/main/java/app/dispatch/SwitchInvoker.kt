/*
 * Runs one of several unrelated jobs behind a single Function1, chosen by the integer kind given
 * at construction. The jobs are: wrapping a string with ValidId.of, adding five JSON element slots
 * to a serial descriptor builder, declaring a long series of Koin view-model and client
 * definitions into a Module, returning the argument unchanged, testing DailyHabitStats with
 * isPerfect, or comparing an Int with 101. The Koin branch threads one qualifier variable through
 * consecutive ModuleRegistrar calls, so the order of those statements decides which type is keyed
 * under which qualifier. The only state is the immutable kind. The file-level opt-in and
 * suppressions let the code use Koin and kotlinx.serialization members that are marked internal.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import com.brivirel.productive.viewmodel.MeetFutureViewModel
import app.viewmodel.ChallengesTutorialViewModel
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
import app.viewmodel.ItemSortViewModel as CollapsingToolbarViewModel
import app.viewmodel.LoadingViewModel
import app.viewmodel.EventViewModel2
import app.di2.FactoryDefinitions2
import app.viewmodel.HabitViewModel
import app.viewmodel.TimePickerViewModel
import app.viewmodel.CounterViewModel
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
import auth.AuthClient
import app.viewmodel.ForgotPasswordViewModel
import app.viewmodel.LoginResultViewModel
import app.viewmodel.LoginViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry
import privacy.settings.ui.CoreModuleDefinitions
import privacy.settings.ui.FeatureModuleDefinitions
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
import app.viewmodel.ChallengeFantasticAwardViewModel
import app.viewmodel.ChallengeInviteViewModel
import app.viewmodel.ChallengePromiseViewModel
import app.viewmodel.ChallengeViewModel
import app.viewmodel.ChallengesViewModel
import app.viewmodel.ChallengesRemindersViewModel
import app.viewmodel.RepositoryViewModel as CleanStateViewModel
import app.viewmodel.CreateHabitViewModel
import app.viewmodel.DateViewModel2 as DatePickerCallbackViewModel
import app.viewmodel.StatsViewModel as HabitCustomizationViewModel
import app.viewmodel.HabitDetailsViewModel
import app.viewmodel.HabitFiniteGoalViewModel
import app.viewmodel.HabitUnitsGoalViewModel2
import app.viewmodel.HabitsRemindersViewModel
import app.viewmodel.HabitsRemindersViewModel2
import app.viewmodel.HabitsLockViewModel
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
import app.viewmodel.ChallengeCompletionAwardViewModel as ChallengeAwardViewModel
import app.viewmodel.SuggestionViewModel
import app.viewmodel.WhatsNewViewModel

class SwitchInvoker(@JvmField val kind: Int) : Function1<Any?, Any?> {
    /**
     * The when is evaluated on every call. It yields Unit for kinds 2 and 3, a Boolean for kind 5
     * and the fallback, and for kinds 1 and 4 whatever ValidId.of returns or the argument itself.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> throw IllegalStateException("SwitchInvoker: kind 0 waits in SwitchInvokerOtherParts.kt")
        // arg must be a String, and it is handed to ValidId.of as it is.
        1 -> ValidId.of(arg as String)
        // Element indices in a class descriptor follow call order, so JsonPrimitive is 0, JsonNull
        // 1, JsonLiteral 2, JsonObject 3 and JsonArray 4. Reordering these lines renumbers them
        // for anything that reads the descriptor by index.
        2 -> {
            // ClassSerialDescriptorBuilder rejects a repeated element name with
            // IllegalArgumentException, so the five names must stay distinct and the same builder
            // cannot go through this branch twice.
            val builder = arg as ClassSerialDescriptorBuilder
            builder.element("JsonPrimitive", JsonPrimitive.serializer().descriptor)
            builder.element("JsonNull", JsonNull.serializer().descriptor)
            // JsonLiteralSerializer is internal to kotlinx.serialization's JSON module; it can be
            // referenced here only because of the file-level INVISIBLE_MEMBER and
            // INVISIBLE_REFERENCE suppressions.
            builder.element("JsonLiteral", JsonLiteralSerializer.descriptor)
            builder.element("JsonObject", JsonObject.serializer().descriptor)
            builder.element("JsonArray", JsonArray.serializer().descriptor)
            // The builder is changed in place, so the caller gets only Unit back.
            Unit
        }
        // Kind 3 only adds definitions to the given Module. They take effect in Koin only when
        // that module is loaded after this branch has run.
        3 -> {
            // A non-Module argument throws ClassCastException before any definition is added, so
            // the module is left unchanged in that case.
            val module = arg as Module
            // Every definition below is declared in Koin's root scope, so it can be resolved from
            // any scope instead of only inside a named one.
            val rootScope = ScopeRegistry.rootScopeQualifier
            // All definitions share Kind.Factory, which marks each BeanDefinition as a factory
            // rather than a single shared instance.
            val factoryKind = Kind.Factory
            // Each registration returns the qualifier that the following definition is declared with.
            // A bare `qualifier = StringQualifier(...)` line stands where a registration waits in
            // SwitchInvokerOtherParts.kt (its class is still left out); it hands the next
            // registration its own name.
            var qualifier = StringQualifier("mainViewModel")
            // MainViewModel is keyed by "mainViewModel", and the string passed here becomes the
            // key of RecordsViewModel below. Inserting, removing or moving one call in a chain
            // shifts every later class onto its neighbour's name. Each new entry must sit exactly
            // where its name is produced.
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, MainViewModel::class, qualifier, ServiceDefinitions(3), factoryKind),
                module,
                "viewModel"
            )
            // BeanDefinition takes the scope, the type it is indexed under, the qualifier, the
            // definition object Koin calls to build an instance, and the kind. Here the qualifier
            // is the value returned by the MainViewModel call, so RecordsViewModel can be reached
            // only under that qualifier.
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, RecordsViewModel::class, qualifier, FactoryDefinitions1(4), factoryKind),
                module,
                "recordsPagerViewModel"
            )
            // For example, RecordsPagerViewModel is keyed by whatever the RecordsViewModel call
            // returned, not by the string written in its own call. That string only feeds the
            // call's result, which the next definition then uses.
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, RecordsPagerViewModel::class, qualifier, ViewModelDefinitions(4), factoryKind),
                module,
                "recordsCalendarViewModel"
            )
            // The calendars are registered three times in a row: CalendarViewModel for the records
            // calendar, then HabitUnitsGoalViewModel (the type both definitions build) for the
            // details and statistics calendars. Only the qualifiers keep these definitions apart,
            // so two of them must never share a name.
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, CalendarViewModel::class, qualifier, ChallengeSortItem(5), factoryKind),
                module,
                "detailsCalendarViewModel"
            )
            // Koin indexes by type and qualifier together. CalendarViewModel has three builders
            // here (ChallengeSortItem(5), FeatureDefinitions(4) and FactoryDefinitions4(4)), and
            // which one runs depends on the qualifier the lookup passes.
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, CalendarViewModel::class, qualifier, FeatureDefinitions(4), factoryKind),
                module,
                "statisticsCalendarViewModel"
            )
            // HabitUnitsGoalViewModel (declared nowhere) is CalendarViewModel: FactoryDefinitions4 4 builds it.
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, CalendarViewModel::class, qualifier, FactoryDefinitions4(4), factoryKind),
                module,
                "recordsPageViewModel"
            )
            // RecordsPageViewModel is keyed by the result of the last CalendarViewModel call. Its
            // own result becomes the qualifier of the DateTitleViewModel definition below.
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, RecordsPageViewModel::class, qualifier, ScreenDefinitions(6), factoryKind),
                module,
                "recordsStatViewModel"
            )
            // This call ends the chain. indexPrimaryType puts the definition straight into the
            // module's index under its type and the current qualifier, wrapped in a
            // FactoryInstanceFactory that builds a new instance on each request. Its result is not
            // kept, so the next chain has to start from a new literal.
            module.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(rootScope, DateTitleViewModel::class, qualifier, ServiceDefinitions2(4), factoryKind)
                )
            )

            // This starts the second chain. CalendarStateViewModel is registered here, and
            // CalendarViewModel below under "detailsCalendarStateViewModel".
            qualifier = StringQualifier("mainCalendarStateViewModel")
            // No call runs between the literal above and this definition, so that literal is used
            // as this definition's qualifier unchanged.
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, CalendarStateViewModel::class, qualifier, DataModuleDefinitions(6), factoryKind),
                module,
                "detailsCalendarStateViewModel"
            )
            // CalendarStateViewModel is declared a second time, this time built by
            // FeatureDefinitions2(5) instead of DataModuleDefinitions(6). It is keyed by the
            // result of the first declaration's call.
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, CalendarStateViewModel::class, qualifier, FeatureDefinitions2(5), factoryKind),
                module,
                "createHabitViewModel"
            )
            // Each definition object is constructed once, when its BeanDefinition is built here,
            // and that one object then serves every later lookup of the definition.
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, CreateHabitViewModel::class, qualifier, FeatureDefinitions3(5, 0.toByte()), factoryKind),
                module,
                "categoryViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, CategoryViewModel::class, qualifier, ChallengeAndLimitsDefinitions(5), factoryKind),
                module,
                "resourcePickerViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, ResourcePickerViewModel::class, qualifier, DetailsDefinitions(5, 0.toByte()), factoryKind),
                module,
                "resourcePickerCallbackViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, CounterViewModel::class, qualifier, ContextDefinitions(5), factoryKind),
                module,
                "timePickerCallbackViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, TimePickerViewModel::class, qualifier, CoreDefinitions3(6), factoryKind),
                module,
                "datePickerCallbackViewModel"
            )
            // DatePickerCallbackViewModel is the import alias of DateViewModel2. The definition is
            // therefore indexed under DateViewModel2's class, and a lookup must ask for that type.
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, DatePickerCallbackViewModel::class, qualifier, CoreDefinitions4(6), factoryKind),
                module,
                "newHabitViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, NewHabitViewModel::class, qualifier, FeatureDefinitions3(6, 0.toByte()), factoryKind),
                module,
                "habitRemindersViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, ReminderSetupViewModel::class, qualifier, HabitDefinitions3(6), factoryKind),
                module,
                "habitTimeOfDayViewModel"
            )
            // SortOptionsViewModel is keyed by the result of the ReminderSetupViewModel call. The
            // string handed to this call feeds only the HabitDetailsViewModel key below.
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, SortOptionsViewModel::class, qualifier, ReminderDefinitions(3), factoryKind),
                module,
                "habitDetailsViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, HabitDetailsViewModel::class, qualifier, DetailsDefinitions(4, 0.toByte()), factoryKind),
                module,
                "deleteHabitViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, HabitViewModel::class, qualifier, FactoryDefinitions2(4), factoryKind),
                module,
                "statisticsViewModel"
            )
            // StatisticsViewModel is the alias of StatsViewModel2. The definition object is
            // written with its full package because app.di2 also has a KoinDefinitions, which is
            // the one imported and used later for ChallengesViewModel.
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, StatisticsViewModel::class, qualifier, app.help.screen.KoinDefinitions(5, 0.toByte()), factoryKind),
                module,
                "resetLifelogViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, EventViewModel2::class, qualifier, FactoryDefinitions3(4), factoryKind),
                module,
                "allHabitsViewModel"
            )
            // ChallengesRemindersViewModel is built by MixedDefinitions(5) here and again in the
            // next chain. Both declarations use the same builder, so the two qualifiers that key
            // them lead to the same kind of instance.
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, ChallengesRemindersViewModel::class, qualifier, MixedDefinitions(5), factoryKind),
                module,
                "regularHabitsViewModel"
            )
            // This ends the second chain in the same way as the first; RegularHabitsViewModel is
            // keyed by the result of the ChallengesRemindersViewModel call.
            module.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(rootScope, RegularHabitsViewModel::class, qualifier, HabitDefinitions2(4), factoryKind)
                )
            )

            // The third chain starts from this literal. A literal is needed because
            // indexPrimaryType left no qualifier to carry forward.
            qualifier = StringQualifier("oneTimeHabitsViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, OneTimeHabitsViewModel::class, qualifier, FactoryDefinitions4(3), factoryKind),
                module,
                "habitsRemindersViewModel"
            )
            // HabitsRemindersViewModel2 is a different class from HabitsRemindersViewModel, which
            // is declared further down with its own builder.
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, HabitsRemindersViewModel2::class, qualifier, FactoryDefinitions5(4), factoryKind),
                module,
                "challengesRemindersViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, ChallengesRemindersViewModel::class, qualifier, MixedDefinitions(5), factoryKind),
                module,
                "collapsingToolbarViewModel"
            )
            // This assignment discards the value returned by the call just above.
            // CollapsingToolbarViewModel, the alias of ItemSortViewModel, is therefore keyed by
            // this literal whatever that call returned.
            qualifier = StringQualifier("collapsingToolbarViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, CollapsingToolbarViewModel::class, qualifier, ContextDefinitions(4), factoryKind),
                module,
                "splashViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, SplashViewModel::class, qualifier, ProposalKoinDefinition(5, 0.toByte()), factoryKind),
                module,
                "onboardingSwipeViewModel"
            )
            // OnboardingSwipeViewModel is the alias of WindowSizeViewModel, so lookups must use
            // WindowSizeViewModel's class.
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, OnboardingSwipeViewModel::class, qualifier, ScreenDefinitions(5), factoryKind),
                module,
                "onboardingStartViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, HabitsRemindersViewModel::class, qualifier, ServiceDefinitions2(3), factoryKind),
                module,
                "onboardingCreateViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, OnboardingCreateViewModel::class, qualifier, DataModuleDefinitions(5), factoryKind),
                module,
                "onboardingQuestionsViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, NavigationViewModel::class, qualifier, FeatureDefinitions2(4), factoryKind),
                module,
                "onboardingBuildingViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, OnboardingBuildingViewModel::class, qualifier, CoreDefinitions3(5), factoryKind),
                module,
                "onboardingSkipViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, OnboardingSkipViewModel::class, qualifier, CoreDefinitions4(5), factoryKind),
                module,
                "clearHistoryViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, LoadingViewModel::class, qualifier, HabitDefinitions3(5), factoryKind),
                module,
                "popup1VisibilityViewModel"
            )
            // PopupVisibilityViewModel, the alias of HabitFormViewModel, is declared twice with
            // the same SettingsDefinitions(5) builder. The two qualifiers each give their own
            // freshly built instance of the same type.
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, PopupVisibilityViewModel::class, qualifier, SettingsDefinitions(5), factoryKind),
                module,
                "popup2VisibilityViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, PopupVisibilityViewModel::class, qualifier, SettingsDefinitions(5), factoryKind),
                module,
                "popupControllerViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, PopupControllerViewModel::class, qualifier, DiDefinitionsSet1(4), factoryKind),
                module,
                "confirmDateChangeViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, DateViewModel::class, qualifier, CoreDefinitions(4), factoryKind),
                module,
                "confirmSaveCallbackViewModel"
            )
            // This ends the third chain. PendingHabitViewModel is keyed by the result of the
            // DateViewModel call and is built by CoreModuleDefinitions(6) from
            // privacy.settings.ui.
            module.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(rootScope, PendingHabitViewModel::class, qualifier, CoreModuleDefinitions(6), factoryKind)
                )
            )

            qualifier = StringQualifier("habitCustomizationViewModel")
            // The fourth chain starts here. HabitCustomizationViewModel is the alias of
            // StatsViewModel, so the definition is indexed under StatsViewModel.
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, HabitCustomizationViewModel::class, qualifier, DiDefinitionsSet3(5), factoryKind),
                module,
                "habitGoalViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, HabitUnitsGoalViewModel2::class, qualifier, DiDefinitionsSet4(5), factoryKind),
                module,
                "habitFiniteGoalViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, HabitFiniteGoalViewModel::class, qualifier, DiDefinitionsSet5(5), factoryKind),
                module,
                "suggestionViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, SuggestionViewModel::class, qualifier, ChallengeDataMapper(6), factoryKind),
                module,
                "proposalCancelViewModel"
            )
            // ProposalCancelViewModel is the alias of ActionStateViewModel; its definition object
            // takes the same extra byte argument as several others in this branch.
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, ProposalCancelViewModel::class, qualifier, ChallengeDataSourceDefinition(6, 0.toByte()), factoryKind),
                module,
                "cleanStateViewModel"
            )
            // CleanStateViewModel is the alias of RepositoryViewModel, so this definition is
            // indexed under RepositoryViewModel's class.
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, CleanStateViewModel::class, qualifier, FeatureModuleDefinitions(6), factoryKind),
                module,
                "cleanStateCallbackViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, EventViewModel::class, qualifier, HabitsAndPermissionsDefinitions(5), factoryKind),
                module,
                "rateReviewViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, ProposalDetailsViewModel::class, qualifier, ProposalsDefinitions(4), factoryKind),
                module,
                "challengesViewModel"
            )
            // This KoinDefinitions is the imported app.di2 class, not the app.help.screen one used
            // for StatisticsViewModel and ChallengesTutorialViewModel.
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, ChallengesViewModel::class, qualifier, KoinDefinitions(5), factoryKind),
                module,
                "challengeViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, ChallengeViewModel::class, qualifier, ChallengeDefinitions(5), factoryKind),
                module,
                "challengePromiseViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, ChallengePromiseViewModel::class, qualifier, ReminderDefinitions(4), factoryKind),
                module,
                "challengeInviteViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, ChallengeInviteViewModel::class, qualifier, HabitDefinitions(4), factoryKind),
                module,
                "challengeDayAwardViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, DaysViewModel::class, qualifier, FactoryDefinitions1(5), factoryKind),
                module,
                "challengeAwardViewModel"
            )
            // ChallengeAwardViewModel is the alias of ChallengeCompletionAwardViewModel. The
            // result of this call is overwritten by the literal on the next line before anything
            // uses it.
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, ChallengeAwardViewModel::class, qualifier, FactoryDefinitions2(5), factoryKind),
                module,
                "challengesTutorialViewModel"
            )
            // As with collapsingToolbarViewModel, this literal alone decides the qualifier of
            // ChallengesTutorialViewModel.
            qualifier = StringQualifier("challengesTutorialViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, ChallengesTutorialViewModel::class, qualifier, app.help.screen.KoinDefinitions(6, 0.toByte()), factoryKind),
                module,
                "cancelSurveyViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, CancelSurveyViewModel::class, qualifier, FactoryDefinitions3(5), factoryKind),
                module,
                "whatsNewViewModel"
            )
            // This ends the fourth chain; WhatsNewViewModel is keyed by the result of the
            // CancelSurveyViewModel call.
            module.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(rootScope, WhatsNewViewModel::class, qualifier, MixedDefinitions(6), factoryKind)
                )
            )

            // The fifth and last chain starts from this literal.
            qualifier = StringQualifier("proposalsViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, ProposalsViewModel::class, qualifier, HabitDefinitions2(5), factoryKind),
                module,
                "habitsLockViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, HabitsLockViewModel::class, qualifier, FactoryDefinitions5(5), factoryKind),
                module,
                "infoTextViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, InfoTextViewModel::class, qualifier, ServiceDefinitions(4), factoryKind),
                module,
                "loginCallbackViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, LoginCallbackViewModel::class, qualifier, CoreDefinitions2(6), factoryKind),
                module,
                "challengeFantasticAwardViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, ChallengeFantasticAwardViewModel::class, qualifier, ProposalKoinDefinition(6, 0.toByte()), factoryKind),
                module,
                "RemoveAccountViewModel"
            )
            // ModuleRegistrar.create is given no further string, and its result is not kept.
            // SettingsViewModel is keyed by the result of the ChallengeFantasticAwardViewModel
            // call, so the chain ends here.
            ModuleRegistrar.create(
                BeanDefinition(rootScope, SettingsViewModel::class, qualifier, ViewModelDefinitions(5), factoryKind),
                module
            )
            // The login screens' view models and provider clients (LoginFragment, LoginResultFragment,
            // ForgotPasswordFragment ask for them under these names); no other definition registers them.
            module.viewModel(StringQualifier("loginViewModel")) { p -> LoginViewModel(get(), p.get(), get()) }
            // Each viewModel definition here uses a fixed literal qualifier, so none of them
            // depends on the chain order above. In LoginViewModel and LoginResultViewModel,
            // p.get() takes a value from the parameters the caller supplies at lookup, while each
            // plain get() resolves an unqualified definition from the scope.
            module.viewModel(StringQualifier("loginResultViewModel")) { p -> LoginResultViewModel(get(), p.get()) }
            // ForgotPasswordViewModel needs no caller parameters; its one dependency comes from
            // the scope.
            module.viewModel(StringQualifier("forgotPasswordViewModel")) { ForgotPasswordViewModel(get()) }
            // module.factory builds a new AuthClient for every request of this qualifier.
            module.factory(StringQualifier("oauth_facebook")) { AuthClient("facebook") }
            // Both AuthClient definitions share a type, and Koin keys each by type plus qualifier.
            // A lookup of AuthClient with no qualifier therefore reaches neither of them.
            module.factory(StringQualifier("oauth_google")) { AuthClient("google") }
            // The premium roadmap's view model (MeetFutureFragment asks it under this name); no other definition registers it.
            module.viewModel(StringQualifier("meetFutureViewModel")) { MeetFutureViewModel(get(), get(), get()) }
            // The module is changed in place; the caller receives Unit.
            Unit
        }
        // Kind 4 returns its argument unchanged, including null, without any cast.
        4 -> arg
        // A null or non-DailyHabitStats argument throws on the cast; otherwise the result is the
        // Boolean from isPerfect.
        5 -> (arg as DailyHabitStats).isPerfect()
        else -> {
            // Every kind not matched above lands here, including negative values and any value
            // above 5; a null or non-Int argument throws on this cast.
            val dataCode = arg as Int
            // The result is true only for exactly 101: an argument of 101 gives true, while 100 or
            // 102 gives false.
            dataCode == 101
        }
    }
}

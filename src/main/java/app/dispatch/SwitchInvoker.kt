@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import app.viewmodel.NavigationViewModel
import app.viewmodel.DaysViewModel
import app.viewmodel.DateViewModel
import app.viewmodel.EventViewModel2
import app.di2.FactoryDefinitions2
import app.viewmodel.HabitViewModel
import app.viewmodel.TimePickerViewModel
import app.di2.FactoryDefinitions5
import app.di2.FactoryDefinitions3
import app.di2.CoreDefinitions
import app.di2.CoreDefinitions3
import app.di2.CoreDefinitions4
import app.di2.DiDefinitionsSet5
import app.di2.FactoryDefinitions1
import app.di2.FeatureDefinitions2
import app.di2.FeatureDefinitions3
import app.di2.ModuleRegistrar
import app.help.screen.ProposalKoinDefinition
import app.challengedefs.ChallengeDataSourceDefinition
import com.brivirel.productive.data.model.DailyHabitStats
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.isPerfect
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry
import app.di2.ScreenDefinitions
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonLiteralSerializer
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.viewmodel.CreateHabitViewModel
import app.viewmodel.DateViewModel2 as DatePickerCallbackViewModel
import app.viewmodel.HabitFiniteGoalViewModel
import app.viewmodel.HabitsRemindersViewModel2
import app.viewmodel.NewHabitViewModel
import app.viewmodel.OnboardingBuildingViewModel
import app.viewmodel.OnboardingSkipViewModel
import app.viewmodel.WindowSizeViewModel as OnboardingSwipeViewModel
import app.viewmodel.ActionStateViewModel as ProposalCancelViewModel
import app.viewmodel.SplashViewModel
import app.viewmodel.StatsViewModel2 as StatisticsViewModel
import app.viewmodel.WhatsNewViewModel

/**
 * The behaviour is fixed by kind at construction, and arg must be the type that the chosen branch
 * casts to. A wrong type throws ClassCastException, and a null arg fails the cast in every branch
 * except kind 4. Kinds 0 to 5 have their own branches, and any other value, negatives included,
 * falls to the Int check at the end.
 */
class SwitchInvoker(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> throw IllegalStateException("SwitchInvoker: kind 0 waits in SwitchInvokerOtherParts.kt")
        // arg must be a String, and it is handed to ValidId.of as it is.
        1 -> ValidId.of(arg as String)
        2 -> {
            // This builds a class-style descriptor with one element per JSON element subtype.
            // kotlinx.serialization numbers elements in call order, so JsonPrimitive is index 0
            // and JsonArray is index 4. Reordering these calls changes the indices that encoders
            // and decoders rely on.
            val builder = arg as ClassSerialDescriptorBuilder
            builder.element("JsonPrimitive", JsonPrimitive.serializer().descriptor)
            builder.element("JsonNull", JsonNull.serializer().descriptor)
            builder.element("JsonLiteral", JsonLiteralSerializer.descriptor)
            builder.element("JsonObject", JsonObject.serializer().descriptor)
            builder.element("JsonArray", JsonArray.serializer().descriptor)
            Unit
        }
        3 -> {
            val module = arg as Module
            // Every definition in this branch is declared in the root scope, so none is tied to a
            // narrower scope's lifetime.
            val rootScope = ScopeRegistry.rootScopeQualifier
            // Factory kind makes Koin build a fresh instance on every resolution, and nothing is
            // cached between lookups.
            val factoryKind = Kind.Factory
            // Each registration returns the qualifier that the following definition is declared with.
            // A bare `qualifier = StringQualifier(...)` line stands where a registration waits in
            // SwitchInvokerOtherParts.kt (its class or definition class is still left out); it hands
            // the next registration its own name.
            var qualifier = StringQualifier("mainViewModel")
            qualifier = StringQualifier("viewModel")
            qualifier = StringQualifier("recordsPagerViewModel")
            qualifier = StringQualifier("recordsCalendarViewModel")
            qualifier = StringQualifier("detailsCalendarViewModel")
            qualifier = StringQualifier("statisticsCalendarViewModel")
            qualifier = StringQualifier("recordsPageViewModel")
            qualifier = StringQualifier("recordsStatViewModel")

            // This starts the second chain. CalendarStateViewModel is registered here, and
            // CalendarViewModel below under "detailsCalendarStateViewModel".
            qualifier = StringQualifier("mainCalendarStateViewModel")
            qualifier = StringQualifier("detailsCalendarStateViewModel")
            qualifier = StringQualifier("createHabitViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, CreateHabitViewModel::class, qualifier, FeatureDefinitions3(5, 0.toByte()), factoryKind),
                module,
                "categoryViewModel"
            )
            qualifier = StringQualifier("resourcePickerViewModel")
            qualifier = StringQualifier("resourcePickerCallbackViewModel")
            qualifier = StringQualifier("timePickerCallbackViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, TimePickerViewModel::class, qualifier, CoreDefinitions3(6), factoryKind),
                module,
                "datePickerCallbackViewModel"
            )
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
            qualifier = StringQualifier("habitTimeOfDayViewModel")
            qualifier = StringQualifier("habitDetailsViewModel")
            qualifier = StringQualifier("deleteHabitViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, HabitViewModel::class, qualifier, FactoryDefinitions2(4), factoryKind),
                module,
                "statisticsViewModel"
            )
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
            qualifier = StringQualifier("regularHabitsViewModel")

            // This starts the third chain, which runs to ConfirmSaveCallbackViewModel.
            qualifier = StringQualifier("oneTimeHabitsViewModel")
            qualifier = StringQualifier("habitsRemindersViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, HabitsRemindersViewModel2::class, qualifier, FactoryDefinitions5(4), factoryKind),
                module,
                "challengesRemindersViewModel"
            )
            qualifier = StringQualifier("collapsingToolbarViewModel")
            qualifier = StringQualifier("splashViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, SplashViewModel::class, qualifier, ProposalKoinDefinition(5, 0.toByte()), factoryKind),
                module,
                "onboardingSwipeViewModel"
            )
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, OnboardingSwipeViewModel::class, qualifier, ScreenDefinitions(5), factoryKind),
                module,
                "onboardingStartViewModel"
            )
            qualifier = StringQualifier("onboardingCreateViewModel")
            qualifier = StringQualifier("onboardingQuestionsViewModel")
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
            qualifier = StringQualifier("popup1VisibilityViewModel")
            qualifier = StringQualifier("popup2VisibilityViewModel")
            qualifier = StringQualifier("popupControllerViewModel")
            qualifier = StringQualifier("confirmDateChangeViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, DateViewModel::class, qualifier, CoreDefinitions(4), factoryKind),
                module,
                "confirmSaveCallbackViewModel"
            )

            // This starts the fourth chain, which ends at WhatsNewViewModel.
            qualifier = StringQualifier("habitCustomizationViewModel")
            qualifier = StringQualifier("habitGoalViewModel")
            qualifier = StringQualifier("habitFiniteGoalViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, HabitFiniteGoalViewModel::class, qualifier, DiDefinitionsSet5(5), factoryKind),
                module,
                "suggestionViewModel"
            )
            qualifier = StringQualifier("proposalCancelViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, ProposalCancelViewModel::class, qualifier, ChallengeDataSourceDefinition(6, 0.toByte()), factoryKind),
                module,
                "cleanStateViewModel"
            )
            qualifier = StringQualifier("cleanStateCallbackViewModel")
            qualifier = StringQualifier("rateReviewViewModel")
            qualifier = StringQualifier("challengesViewModel")
            qualifier = StringQualifier("challengeViewModel")
            qualifier = StringQualifier("challengePromiseViewModel")
            qualifier = StringQualifier("challengeInviteViewModel")
            qualifier = StringQualifier("challengeDayAwardViewModel")
            qualifier = ModuleRegistrar.createEager(
                BeanDefinition(rootScope, DaysViewModel::class, qualifier, FactoryDefinitions1(5), factoryKind),
                module,
                "challengeAwardViewModel"
            )
            qualifier = StringQualifier("challengesTutorialViewModel")
            qualifier = StringQualifier("cancelSurveyViewModel")
            qualifier = StringQualifier("whatsNewViewModel")

            // This is the last chain, and it finishes with the SettingsViewModel registration
            // below.
            qualifier = StringQualifier("proposalsViewModel")
            qualifier = StringQualifier("habitsLockViewModel")
            qualifier = StringQualifier("infoTextViewModel")
            qualifier = StringQualifier("loginCallbackViewModel")
            qualifier = StringQualifier("challengeFantasticAwardViewModel")
            qualifier = StringQualifier("RemoveAccountViewModel")
            // The registration branch returns Unit, so its only effect is what it added to the
            // module.
            Unit
        }
        // This returns arg unchanged, including null, and it is the only branch with no cast.
        4 -> arg
        // arg must be a DailyHabitStats, and the branch returns its isPerfect() result unchanged.
        5 -> (arg as DailyHabitStats).isPerfect()
        else -> {
            // Every kind outside 0 to 5 reaches this branch. arg must be a non-null Int, and the
            // result is true only when it equals 101.
            val dataCode = arg as Int
            dataCode == 101
        }
    }
}

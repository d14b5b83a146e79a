/*
 * Implements a one-argument function whose behaviour is fixed by the kind given at construction.
 * Kind 0 takes an IdentifierMessage builder, gives that builder its own copy of the message
 * instance, writes the id field on it and returns Unit. Any other kind throws
 * IllegalStateException naming the kind. The file-level OptIn and Suppress annotations let the
 * code call Koin internal APIs and reach builder members the compiler would otherwise reject as
 * not visible, such as copyOnWrite and instance. Besides kind the object holds no state, so one
 * instance can be invoked any number of times, and each call changes only the builder passed to
 * it.
 */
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
import app.viewmodel.ChallengesViewModel
import app.viewmodel.RepositoryViewModel as CleanStateViewModel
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
 * Split from SwitchInvoker: kind 0 (IdentifierMessage: protobuf-lite is not on the classpath). Its kind-3
 * registrations are back in SwitchInvoker. Lines kept as they were; left out of the build.
 */
class SwitchInvokerOtherParts(@JvmField val kind: Int) : Function1<Any?, Any?> {
    /**
     * The when is an expression, so each branch must yield a value. Because kind never changes
     * after construction, an instance built with any kind but 0 throws on every call rather than
     * when it is created.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Kind 0 works only on the builder it is handed. It keeps no reference to that builder
        // after returning, and its result is always Unit.
        0 -> {
            // A checked cast: null or an argument of any other type throws before the builder is
            // touched, so a wrong caller fails without changing anything.
            val payload = arg as ProtoMessage.Builder
            // copyOnWrite has to run before the instance is touched. In a protobuf-lite builder
            // the instance may still be shared with a message that was already built, and changing
            // it without the copy would change that message as well.
            payload.copyOnWrite()
            // The string field is set to the empty value rather than left untouched, and the
            // branch yields Unit.
            ProtoMessage.setId(payload.instance, "")
            // Returning Unit explicitly makes the function's result Unit whatever setId itself
            // returns, since otherwise the last expression of the branch would become the result.
            Unit
        }
        else -> throw IllegalStateException("SwitchInvokerOtherParts: no branch of kind $kind")
    }
}
